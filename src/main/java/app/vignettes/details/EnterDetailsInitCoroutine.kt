/*
 * Loads what the vignette details form needs and writes it into the view model's live values.
 * Three async jobs start together in the given scope: two read configuration (supported countries
 * and the email-required flag) and one builds the selectable weekend days. run then awaits them in
 * turn. An optional order prefills the selected country index, startDateInput and priceInput.
 */
package app.vignettes.details

import app.coroutines.asCoroutineContext
import app.dates.formatted
import app.either.getOrNull
import app.either2.Either
import app.vignettes2.RequiredEmailMapper
import app.vignettes2.SupportedCountriesMapper
import com.galnobex.vignettes.buy.enter_details.domain.model.SupportedVignetteCountries
import com.galnobex.vignettes.buy.order.domain.model.VignetteOrder
import com.galnobex.vignettes.domain.model.VignetteDurationType
import credit.state.ErrorDialogFactory
import errors.AccountErrorSource
import result.ApiResult
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.GregorianCalendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.reactive.awaitFirstOrNull
import kotlinx.coroutines.rx3.await

class EnterDetailsInitCoroutine(
    private val viewModel: EnterVignetteDetailsViewModel,
    private val order: VignetteOrder?,
    private val durationType: VignetteDurationType
) {
    suspend fun run(scope: CoroutineScope) {
        val supportedCountriesJob = scope.async {
            viewModel.currencyFormatter.configurationRepository.getConfiguration()
                .map(SupportedCountriesMapper())
                .await()
        }

        val hasEmailRequired = scope.async {
            viewModel.orderRepository.configurationRepository.getConfiguration()
                .map(RequiredEmailMapper())
                .await()
        }

        // Only WEEKEND durations get selectable days; every other type gets an empty list.
        val selectableDays = scope.async(viewModel.textResources.asCoroutineContext()) {
            when (durationType) {
                VignetteDurationType.WEEKEND -> {
                    val now = LocalDate.now()
                    val selectableDaysLimit = now.plusWeeks(5)
                    // Every Friday, Saturday and Sunday from today until five weeks ahead
                    generateSequence(now) {
                        val next = it.plusDays(1)
                        // The lambda returns null only once the current day is past the limit, so
                        // the day after the limit is still emitted; with today a Thursday, the
                        // limit is also a Thursday and the Friday after it is kept.
                        if (it.isAfter(selectableDaysLimit)) null else next
                    }.filter {
                        listOf(DayOfWeek.FRIDAY, DayOfWeek.SATURDAY, DayOfWeek.SUNDAY).contains(it.dayOfWeek)
                    }.map {
                        // Each day becomes a calendar at midnight in the device's default zone.
                        GregorianCalendar.from(ZonedDateTime.ofLocal(it.atTime(0, 0), ZoneId.systemDefault(), null))
                    }.toList()
                }
                else -> emptyList()
            }
        }

        val supportedCountriesResult = supportedCountriesJob.await()
        val hasEmailRequiredResult = hasEmailRequired.await()
        // A failed or non-Boolean result counts as not required.
        val hasEmailRequiredValue = hasEmailRequiredResult.getOrNull() as? Boolean ?: false
        val selectableDaysValue = selectableDays.await()

        // These run before any result is checked, so loading ends and the selectable days are
        // stored even when the countries load fails.
        viewModel.isLoading.m(false)
        // The form's country and fields are enabled with it.
        viewModel.mutableCanSubmit.value = false
        viewModel.selectableDays = selectableDaysValue

        if (supportedCountriesResult is Either.Left) {
            val genericErrorDialogState = ErrorDialogFactory.dialogForStateDefault(supportedCountriesResult.value as ApiResult<AccountErrorSource>, viewModel.resourceManager)
            viewModel.navigation.m(genericErrorDialogState)
            return
        }

        if (supportedCountriesResult !is Either.Right) return

        viewModel.isDurationMonthly.m(hasEmailRequiredValue)
        if (hasEmailRequiredValue) {
            // Only the first profile emission is awaited; an empty stream or failed result sets
            // endDate to null.
            val userProfile = viewModel.analytics.observeProfile().awaitFirstOrNull()?.getOrNull()
            viewModel.endDate.m(userProfile?.email)
        }

        val supportedCountries = supportedCountriesResult.value as SupportedVignetteCountries
        // The default index is used without an order or code, or when the code is not in the
        // list.
        viewModel.calendarSelected.m(
            order?.order?.countryCode?.let { supportedCountries.countries.indexOf(it) }?.takeIf { it >= 0 }
                ?: supportedCountries.defaultCountryIndex
        )
        viewModel.calendarsState.m(supportedCountries.countries)
        viewModel.startDateInput.m(order?.order?.vehicleLicensePlate)
        // Without an order both inputs are set to null; the date is written as two-digit day,
        // two-digit month and four-digit year separated by slashes.
        viewModel.priceInput.m(order?.order?.validFrom?.formatted("dd/MM/yyyy"))
    }
}
