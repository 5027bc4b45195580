/*
 * Handles a country picked by index. It looks the country up in the view model's fieldErrorsState
 * value. It then shows a fee already cached in pendingFields, or else requests the fee from the
 * payment cards repository and hands the result to FeeResultConsumer.
 */
package deliveryaddress.ui

class CountrySelectionHandler(
    private val viewModel: EnterPhysicalCardDeliveryAddressViewModel
) : (Int) -> Unit {
    override fun invoke(selectedCountryIndex: Int) {
        // A null state value or a null lookup result does nothing.
        viewModel.fieldErrorsState.value?.get(selectedCountryIndex)?.let { selectedCountry ->
            // a fee already fetched for this country is reused
            if (viewModel.pendingFields.containsKey(selectedCountry)) {
                viewModel.updateFeeText(viewModel.pendingFields[selectedCountry])
            } else viewModel.run {
                val feeRequest = repository.paymentCardsRepository
                    .getOrderPhysicalCardFee(selectedCountry.name)
                    .observeOn(fj0.a_2.a())
                // Pairs the request with ResetStateAction, whose invoke passes null to feeText.
                val feeSingle = sj0.f_2(
                    feeRequest,
                    ResetStateAction(
                        this
                    )
                ).f(fj0.a_2.a())
                val observer = mj0.f_2(
                    FeeResultConsumer(
                        this,
                        selectedCountry
                    ),
                    kj0.a_2.e
                )
                feeSingle.a(observer)
                // The observer is cast to an RxJava Disposable and registered with
                // disposeInOnCleared.
                disposeInOnCleared(observer as io.reactivex.rxjava3.disposables.Disposable)
            }
        }
    }
}
