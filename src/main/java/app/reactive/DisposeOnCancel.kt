package app.reactive

import gj0.b_2

/**
 * Disposes the subscription when the continuation is cancelled.
 */
internal class DisposeOnCancel(private val disposable: b_2) : (Throwable?) -> Unit {
    /**
     * The cancellation cause is ignored; any cause, including null, disposes.
     */
    override fun invoke(e: Throwable?) {
        disposable.dispose()
    }
}
