/*
 * Adapts the view model's onCloseClick as a no-argument function. Invoking it acts on the model
 * given to the constructor, so each handler is bound to one model instance.
 */
package app.base.fragment

import com.galnobex.crypto_currencies.crypto.ui.CryptoCurrenciesCommonInfoViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class CloseClickHandler(model: CryptoCurrenciesCommonInfoViewModel) :
    FunctionReferenceImpl(0, model, CryptoCurrenciesCommonInfoViewModel::class.java, "onCloseClick", "onCloseClick()V", 0),
    () -> Any? {
    /**
     * Close passes false to validationPassed, the opposite of ButtonClickHandler's true.
     */
    override fun invoke() {
        (receiver as CryptoCurrenciesCommonInfoViewModel).validationPassed.m(false)
    }
}
