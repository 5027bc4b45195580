package selectcurrencycontract

import androidx.lifecycle.LiveData
import app.core.mvp.Presenter
import country.Country

/** Lists the countries whose currency the wallet can hold and confirms the chosen one. */
interface CurrencyPresenter : Presenter {
    fun start()

    fun getCurrencies(): LiveData<List<Country>>

    /** [position] in the list given by [getCurrencies]. */
    fun selectCurrency(position: Int)

    fun onContinueClicked()
}
