/*
 * Unit callback that shows the default loading message through DaldaLixViewDefaults on the given
 * displayer.
 */
package app.payment.observers

import com.galnobex.core.daldalix.LoadingErrorSuccessDisplayer

class ErrorRetryAction2(private val displayer: LoadingErrorSuccessDisplayer) :
    (Unit) -> Unit {
    override fun invoke(value: Unit) {
        app.payment.DaldaLixView.DaldaLixViewDefaults.showLoadingMessage(displayer)
    }
}
