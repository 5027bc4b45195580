// Stand-in for Intercom's private soft-register step (R8 name a): after a soft restart the in-app overlay refreshes its state while the user identity is not stored yet. No public Intercom API does this.
package intercomsdk

interface OverlayRefresher {
    /** Refreshes the overlay's state. */
    fun refreshOverlay()

    companion object {
        @JvmStatic
        fun a(target: OverlayRefresher) = target.refreshOverlay()
    }
}
