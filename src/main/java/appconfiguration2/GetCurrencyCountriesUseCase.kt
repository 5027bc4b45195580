package appconfiguration2

import app.either2.Either
import country.Country
import io.reactivex.rxjava3.core.Flowable

/**
 * Built on GetAppConfigurationUseCase rather than on the repository.
 */
class GetCurrencyCountriesUseCase(
    private val getAppConfigurationUseCase: GetAppConfigurationUseCase,
) {
    /** The countries whose default currency a wallet can be opened in, EU first. */
    fun execute(country: Country): Flowable<Either<*, List<Country>>> =
        getAppConfigurationUseCase.repository.getAppConfiguration(false).map(SupportedCurrencyCountriesMapper(country))
}
