/*
 * Finishes the fragment's host activity when invoked, and does nothing if there is none.
 */
package app.topup2

class FinishActivityInvoker(private val fragment: TopUpWithCardFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.activity?.finish()
    }
}
