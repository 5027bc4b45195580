package app.base.fragment

import com.galnobex.crypto_currencies.crypto.ui.CryptoCurrenciesCommonInfoViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class ButtonClickHandler(model: CryptoCurrenciesCommonInfoViewModel) :
    FunctionReferenceImpl(0, model, CryptoCurrenciesCommonInfoViewModel::class.java, "onButtonClick", "onButtonClick()V", 0),
    () -> Any? {
    /**
     * The button passes true to validationPassed, the opposite of CloseClickHandler's false.
     */
    override fun invoke() {
        (receiver as CryptoCurrenciesCommonInfoViewModel).validationPassed.m(true)
    }
}
