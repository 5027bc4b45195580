/*
 * Feeds the currency picker. start subscribes once to the use case for the sign-up country and
 * publishes each successful list through the live data the view observes. The first entry of the
 * first list becomes the selection until the view picks another by position. On continue the view
 * receives the selected country's currency as text. The subscription is cleared when the presenter
 * is destroyed.
 */
package selectcurrencypresenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.mvp.BasePresenter
import app.currency.toCurrency
import app.either2.Either
import appconfiguration2.GetCurrencyCountriesUseCase
import country.Country
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import reactive.ErrorConsumer
import selectcurrencycontract.CurrencyPresenter
import selectcurrencycontract.CurrencyView

/**
 * Loads the currency countries for the sign-up [country] (BG when none is given); the first one is
 * selected until the user picks another.
 */
class CurrencyPresenterImpl(
    view: CurrencyView,
    private val country: String?,
    private val getCurrencyCountriesUseCase: GetCurrencyCountriesUseCase,
) : BasePresenter<CurrencyView>(view), CurrencyPresenter {
    private val currencies = MutableLiveData<List<Country>>()
    private val disposables = CompositeDisposable()
    private var selected: Country? = null

    override fun start() {
        disposables.add(
            getCurrencyCountriesUseCase.execute(Country.valueOf(country ?: Country.BG.name))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (result is Either.Right) {
                        currencies.value = result.value
                        // Only the first successful list picks a default, so a later emission
                        // keeps the user's choice.
                        if (selected == null) selected = result.value.firstOrNull()
                    }
                }, ErrorConsumer)
        )
    }

    override fun getCurrencies(): LiveData<List<Country>> = currencies

    override fun selectCurrency(position: Int) {
        // An index outside the list, or no list yet, keeps the previous selection: position 5 of
        // three entries changes nothing.
        selected = currencies.value?.getOrNull(position) ?: selected
    }

    override fun onContinueClicked() {
        attachedView?.onCurrencyConfirmed(selected?.toCurrency()?.toString())
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
