/*
 * Fetches web payment details for a merchant and payment id and turns them into authorization data
 * with a Money price. After authorization, it submits the payment with the token sent as the
 * encrypted PIN. loadPayload runs first, and the WebPaymentDetailsResponse it returns is the
 * payload that onPaymentAuthorized expects. Both methods pass a failed Left from WebPaymentApi
 * through dialogForErrorDefault with the resource provider. A screen analytics event is logged
 * once, when the view model is constructed.
 */
package com.galnobex.ui.payment.web_payments.web_payment

import analytics3.AnalyticsEvent
import androidx.datastore.preferences.protobuf.n_2
import app.payment.authorize.AuthorizePaymentData
import app.payment.authorize.PaymentCallbacks
import com.galnobex.domain.money.Money
import com.galnobex.ui.payment.web_payments.data.network.contract.WebPaymentBody
import com.galnobex.ui.payment.web_payments.data.network.contract.WebPaymentDetailsResponse
import currency.Currency2
import app.either2.Either
import app.either2.Either.Left
import app.either2.Either.Right
import errors.ConsumableResult
import java.math.BigDecimal
import logevents.createLogEvent
import app.payment.web.WebPaymentData
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import credit.state.GenericErrorValues
import credit.state.DaldaLixBuilder2 as DaldaLixBuilder
import credit.state.ErrorDialogFactory.dialogForErrorDefault
import app.telemetry.LogSink
import webpaymentanalytics.WebPaymentScreenEvent
import payments.web.api.WebPaymentApi

class ProcessWebPaymentViewModel(
    private val resourceManager: ResourceProvider,
    private val webPaymentsService: WebPaymentApi,
    analyticsLogger: LogSink<AnalyticsEvent, n_2>
) : BaseViewModel() {

    init {
        analyticsLogger.writeLog(createLogEvent(WebPaymentScreenEvent))
    }

    suspend fun onPaymentAuthorized(callbacks: PaymentCallbacks, token: String, payload: WebPaymentDetailsResponse) {

        val paymentBody = WebPaymentBody(
            merchantId = payload.merchantId,
            paymentId = payload.paymentId,
            encryptedPIN = token
        )
        // The Right and Left cases are tested separately. Success reports a newly built
        // DaldaLixBuilder result through onSuccess, and failure passes the error dialog to
        // onResult.
        val response = webPaymentsService.processPayment(paymentBody)
        if (response is Right) {
            callbacks.onSuccess(DaldaLixBuilder().build())
        }
        if (response is Left) {
            ConsumableResult<Any>()
            val errorDialog = dialogForErrorDefault(response.value, resourceManager)
            callbacks.onResult(errorDialog, )
        }
    }

    suspend fun loadPayload(paymentData: WebPaymentData): Either<GenericErrorValues, AuthorizePaymentData<WebPaymentDetailsResponse>> {
        return when (val details = webPaymentsService.getPaymentDetails(paymentData.merchantId, paymentData.paymentId)) {
            is Left -> Left(dialogForErrorDefault(details.value, resourceManager))
            is Right -> {
                val response = details.value
                // The amount passes through its string form, so if it is a Double such as 12.5 the
                // result is BigDecimal 12.5 and not the long binary expansion the Double
                // constructor would give.
                val price = Money.create(BigDecimal(response.amount.toString()), Currency2.valueOf(response.currency))
                // The full response is kept as the typed payload next to the merchant name and
                // description, and the last argument is null.
                return Right(AuthorizePaymentData(
                    price,
                    response,
                    response.merchantName,
                    response.description,
                    null
                ))
            }
        }
    }
}
