package selectcurrencycontract

import app.core.mvp.MvpView

/** The sign-up step choosing the wallet's currency. */
interface CurrencyView : MvpView {
    /** The chosen currency code, e.g. "BGN". */
    fun onCurrencyConfirmed(currency: String?)
}
