/*
 * Handles the country list response. On success it stores the list in fieldErrors and writes the
 * index of a default country to feeAmountState. On failure it puts an error dialog built from the
 * ApiError into state.
 */
package deliveryaddress.ui

import app.either2.Either
import credit.state.ErrorDialogFactory
import errors.AccountErrorSource
import errors.ApiError
import errors.ConsumableResult
import app.functional2.e_2
import on.Country
import java.util.Locale

internal class CountryStateConsumer(
    private val viewModel: EnterPhysicalCardDeliveryAddressViewModel
) : e_2<Either<ApiError<*>, MutableList<Country?>>> {

    override fun accept(response: Either<ApiError<*>, MutableList<Country?>>) {
        if (response is Either.Right) {
            val countries = response.value

            viewModel.fieldErrors.value = countries

            // Country.valueOf("BG") is tried first; only when it is null does the locale's country
            // code choose one, with UNDEFINED for an empty code.
            val current: Country? = Country.valueOf("BG") ?: Locale.getDefault()?.let { locale ->
                val country = locale.country
                if (!country.isNullOrEmpty()) {
                    Country.fromCode(country)
                } else {
                    Country.UNDEFINED
                }
            }

            // indexOf gives -1 when the default is absent, so for a list without it feeAmountState
            // keeps its previous value.
            val index = countries
                .indexOf(current)
                .takeIf { it > -1 }

            if (index != null) {
                viewModel.feeAmountState.value = index
            }
        }

        if (response is Either.Left) {
            viewModel.state.value =
                ConsumableResult<ApiError<*>>().let {
                    ErrorDialogFactory.dialogForErrorDefault(
                        response.value as ApiError<AccountErrorSource>,
                        viewModel
                    )
                }
        }
    }
}
