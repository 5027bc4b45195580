// Stand-in for Lifecycle's ProcessLifecycleOwner under its shortened name: a and b count started and resumed activities, c and d record that ON_PAUSE and ON_STOP were sent, h is its registry (f = handleLifecycleEvent).
package androidx.lifecycle

class s0_2 : LifecycleOwner {
    @JvmField
    var a = 0

    @JvmField
    var b = 0

    @JvmField
    var c = true

    @JvmField
    var d = true

    @JvmField
    val h = Registry(this)

    override val lifecycle: Lifecycle
        get() = h

    /** The owner's registry: f hands an event on to it. */
    class Registry(owner: LifecycleOwner) : LifecycleRegistry(owner) {
        fun f(event: Lifecycle.Event) = handleLifecycleEvent(event)
    }
}
