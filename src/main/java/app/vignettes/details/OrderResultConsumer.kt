/*
 * Handles the result of creating a vignette order, received as an untyped value and cast to an
 * Either of API error or order. On success it logs a details-selection analytics event from the
 * form's current values and hands the order to the validator. On failure, vignette-specific error
 * codes set field messages or open a dialog built with the setter classes. Errors not consumed
 * that way get a default dialog from ErrorDialogFactory.
 */
package app.vignettes.details

import analytics.events.AnalyticsLogger
import analytics.vignette.VignetteDetailsSelectionFinished
import app.dates.toDate
import app.either2.Either
import app.livedata.trigger
import com.galnobex.R
import com.galnobex.domain.data_types.union.Union
import com.galnobex.vignettes.buy.order.data.network.contract.VignetteOrderErrorType
import com.galnobex.vignettes.buy.order.data.network.contract.VignetteOrderSpecificError
import com.galnobex.vignettes.buy.order.domain.model.VignetteOrder
import credit.state.ErrorDialogFactory
import credit.state.ErrorValuesBuilder
import errors.AccountErrorSource
import errors.ApiError
import errors.ConsumableResult
import errors.DomainApiError
import app.functional2.e_2
import java.time.LocalDate
import java.time.LocalTime

class OrderResultConsumer(
    private val viewModel: EnterVignetteDetailsViewModel
) : e_2<Any?> {
    override fun accept(t: Any?) {
        val result = t as Either<ApiError<*>, VignetteOrder>

        (result as? Either.Right)?.also { right ->
            val order = right.value
            // Looks up the selected index in the country list; if either value is missing,
            // toString on the null result gives the text "null".
            val countryCode = viewModel.calendarsState.d()
                ?.let { countries -> viewModel.calendarSelected.d()?.let { countries[it] } }
                .toString()
            val startDate = viewModel.startDateInput.d() ?: ""
            // Without a priceInput value nothing below runs: no analytics event, no messages
            // trigger and no onOrderCreated call.
            viewModel.priceInput.d()?.also { endDate ->
                val endDateCalendar = LocalDate.parse(endDate, viewModel.dateFormatter)
                // The parsed day is combined with the current time of day before converting to
                // Date.
                val endDateForAnalytics = endDateCalendar.atTime(LocalTime.now()).toDate()
                val selectionFinishedAnalyticsEvent = VignetteDetailsSelectionFinished(countryCode, startDate, endDateForAnalytics)
                AnalyticsLogger.logEvent(selectionFinishedAnalyticsEvent)

                viewModel.mutableMessages.trigger()
                viewModel.validator.onOrderCreated(order)
            }
        }

        (result as? Either.Left)?.also { left ->
            val error = left.value
            ConsumableResult<VignetteOrderSpecificError>()

            // Vignette-specific errors are handled here; anything else falls back to the generic error dialog
            val consumed = if (error is DomainApiError<*>) {
                // Union.U2.A errors stay unconsumed, so they reach the default dialog below.
                when (val union = error.error as Union.U2<*, *>) {
                    is Union.U2.A<*> -> false
                    is Union.U2.B<*> -> {
                        val apiErrorData = union.value as VignetteOrderSpecificError

                        when (apiErrorData.code) {
                            // Each field error triggers mutableMessages before setting its own
                            // message.
                            VignetteOrderErrorType.VIGNETTE_INVALID_LICENSE_PLATE_NUMBER -> {
                                viewModel.mutableMessages.trigger()
                                viewModel.mutablePlate.m(viewModel.resourceManager.getString(R.string.vignettes_enter_details_plate_number_info))
                            }
                            VignetteOrderErrorType.VIGNETTE_START_DAY_WAY_AHEAD_IN_FUTURE -> {
                                viewModel.mutableMessages.trigger()
                                viewModel.mutableStartDate.m(viewModel.resourceManager.getString(R.string.vignettes_error_start_day_way_ahead_in_future))
                            }
                            VignetteOrderErrorType.ACTIVE_VIGNETTE_ALREADY_EXISTS -> {
                                // The dialog goes out through navigation, with its text and button
                                // filled by the setter classes reading resourceManager.
                                viewModel.navigation.m(ErrorValuesBuilder().apply {
                                    withDaldaLixTextValues(AlreadyExistsTextSetter(viewModel))
                                    withDaldaLixButtonValues(CloseButtonSetter(viewModel))
                                }.build())
                            }
                            // Only the email attribute is shown; the error still counts as
                            // consumed when it is absent.
                            VignetteOrderErrorType.INVALID_FIELD -> {
                                apiErrorData.invalidAttributes?.let {
                                    it.email?.also {
                                        viewModel.mutableMessages.trigger()
                                        viewModel.mutableEmailError.m(viewModel.resourceManager.getString(it.messageKey))
                                    }
                                }
                            }
                            VignetteOrderErrorType.OTHER -> {
                                viewModel.navigation.m(ErrorValuesBuilder().apply {
                                    withDaldaLixTextValues(GenericErrorTextSetter(viewModel))
                                    withDaldaLixButtonValues(DismissButtonSetter(viewModel))
                                }.build())
                            }
                            else -> {}
                        }
                        // Every B error counts as consumed, including codes matched by else, so
                        // none of them falls back to the default dialog.
                        true
                    }
                }
            } else {
                // Errors that are not DomainApiError always go to the default dialog.
                false
            }

            val consumableResult = ConsumableResult.ConsumableNetworkError(error, consumed)

            if (!consumableResult.consumed) {
                (consumableResult.error as? ApiError<*>)?.also {
                    viewModel.navigation.m(ErrorDialogFactory.dialogForErrorDefault(error as ApiError<AccountErrorSource>, viewModel.resourceManager))
                }
            }
        }
    }
}
