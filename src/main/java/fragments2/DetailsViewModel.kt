/*
 * Turns a vignette details result into six title-and-value rows and posts them to details for the
 * screen's list. mapVignette passes a Left through unchanged, and updateState ignores it. The
 * vehicle type, category and duration codes are looked up as string resources through the resource
 * provider. When no string is found, the raw code is shown instead.
 */
package fragments2

import androidx.lifecycle.MutableLiveData
import app.either2.Either
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import app.vignettes5.VignettesUseCase
import com.galnobex.R
import com.galnobex.vignettes.details.domain.model.VignetteDetails
import errors.AccountErrorSource
import errors.ApiError
import java.time.format.DateTimeFormatter
import java.util.Locale

/** The vignette details screen: the vignette's rows as the details list shows them (placeholder rows while it loads). */
class DetailsViewModel(
    val vignettesUseCase: VignettesUseCase,
    private val resourceManager: ResourceProvider,
) : BaseViewModel() {

    /**
     * Written with setValue, so updateState must run on the main thread.
     */
    @JvmField
    val details = MutableLiveData<List<OrderDetailRow>>()

    /** The vignette's rows, in the order the order confirmation lists them. */
    fun mapVignette(result: Either<ApiError<AccountErrorSource>, VignetteDetails>): Either<ApiError<AccountErrorSource>, List<OrderDetailRow>> =
        when (result) {
            is Either.Left -> result
            is Either.Right -> with(result.value) {
                // Day and month are zero-padded to two digits, the year has four digits, and dots
                // separate them.
                val date = DateTimeFormatter.ofPattern("dd.MM.yyyy")
                // The country row names the country from its code in the device's default language
                // through Locale.getDisplayCountry, which returns the code itself when it has no
                // name for it.
                Either.Right(
                    listOf(
                        OrderDetailRow.Item(resourceManager.getString(R.string.vignettes_details_country_of_registration), Locale("", countryCode.name).getDisplayCountry(Locale.getDefault())),
                        OrderDetailRow.Item(resourceManager.getString(R.string.vignettes_details_plate_number), vehicleLicensePlate),
                        OrderDetailRow.Item(resourceManager.getString(R.string.vignettes_details_vehicle_category), "${resourceManager.getString(vehicleTypeCode) ?: vehicleTypeCode}, ${resourceManager.getString(vehicleCategory) ?: vehicleCategory}"),
                        OrderDetailRow.Item(resourceManager.getString(R.string.vignettes_details_duration), resourceManager.getString(durationCode) ?: durationCode),
                        OrderDetailRow.Item(resourceManager.getString(R.string.vignettes_details_starts_from), validityFrom.format(date)),
                        OrderDetailRow.Item(resourceManager.getString(R.string.vignettes_details_end_date), validityTo.format(date)),
                    )
                )
            }
        }

    /** Shows the rows; a failure leaves the rows shown so far. */
    fun updateState(state: Either<*, List<OrderDetailRow>>) {
        if (state is Either.Right) details.value = state.value
    }
}
