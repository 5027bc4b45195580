/*
 * When invoked, it only hides the fragment's loading indicator.
 */
package app.topup2

class ReloadInvoker(private val fragment: TopUpWithCardFragment) : () -> Unit {
    override fun invoke() {
        fragment.hideLoading()
    }
}
