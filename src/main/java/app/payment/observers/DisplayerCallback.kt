/*
 * Function object that, when invoked with Unit, shows the default loading message on its
 * displayer.
 */
package app.payment.observers

import app.payment.DaldaLixView
import com.galnobex.core.daldalix.LoadingErrorSuccessDisplayer

class DisplayerCallback(private val displayer: LoadingErrorSuccessDisplayer) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        DaldaLixView.DaldaLixViewDefaults.showLoadingMessage(displayer)
    }
}
