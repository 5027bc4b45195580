package app.credit.injection

import app.credit.analytics.CreditAnalytics
import app.credit.analytics.CreditSection
import app.either2.Either
import app.functional2.ThrowingConsumer
import com.galnobex.R
import com.galnobex.credits.domain.CreditItem
import com.galnobex.domain.money.toMoney
import credit.state.ErrorDialogFactory
import credit.state.DaldaLixBuilder2
import currency.Currency2
import errors.ApiError
import errors.ConsumableResult
import money2.formatDefault
import java.math.BigDecimal

class CreditRequestResultConsumer(
    private val viewModel: CreditRequestViewModel,
    private val installmentAmount: BigDecimal,
    private val currency: Currency2,
    private val creditType: String,
    private val totalAmount: BigDecimal
) : ThrowingConsumer<Either<ApiError<*>, CreditItem>> {

    /**
     * Right logs the submission and then publishes a success state. Left publishes an error dialog
     * instead.
     */
    override fun accept(either: Either<ApiError<*>, CreditItem>) {
        if (either is Either.Right) {
            // Amounts are formatted with the request currency before logging, so the event carries
            // display strings.
            viewModel.phyreAnalyticsLogger.writeLog(
                CreditAnalytics.logCreditApplicationSubmitted(
                    CreditSection.CREDITS.value,
                    installmentAmount.toMoney(currency).formatDefault(),
                    creditType,
                    totalAmount.toMoney(currency).formatDefault()
                )
            )
            // Success state: a title, a message and a close button.
            viewModel.result.value = DaldaLixBuilder2().apply {
                withDaldaLixTextValues {
                    primaryMessage = viewModel.resourceManager.getString(R.string.credit_request_success_title)
                    secondaryMessage = viewModel.resourceManager.getString(R.string.credit_request_success_message)
                }

                withDaldaLixButtonValues {
                    primaryButtonText = viewModel.resourceManager.getString(R.string.close)

                    // Each call notifies the listener that the application finished, then returns
                    // false.
                    primaryEnabledProvider = {
                        viewModel.creditApplicationResultListener.onFinished()
                        false
                    }
                }
            }.build()
        }
        if (either is Either.Left) {
            ConsumableResult<Any?>()
            // ErrorDialogFactory builds the dialog from the ApiError and the resource strings.
            viewModel.result.value =
                ErrorDialogFactory.dialogForUnionError(either.value, viewModel.resourceManager)
        }
    }
}
