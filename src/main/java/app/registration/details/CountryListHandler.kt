package app.registration.details

import app.either2.Either
import country.Country

/**
 * Hands the loaded residence countries to the view model. The country the flow was started with is
 * selected when the list holds it, else the first one; a failed load shows the default error state.
 */
class CountryListHandler(
    private val viewModel: PersonalDetailsViewModel,
    private val country: Country?,
) : (Either<*, List<Country>>) -> Unit {

    override fun invoke(result: Either<*, List<Country>>) {
        when (result) {
            is Either.Left -> viewModel.failures.value = Unit
            is Either.Right -> {
                val countries = result.value
                viewModel.selectedCountry = country?.takeIf { it in countries } ?: countries.firstOrNull()
                viewModel.mutableCountries.value = countries
                viewModel.updateSubmitEnabled()
            }
        }
    }
}
