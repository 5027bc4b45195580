/*
 * Sends the MPA setup request for a payment module and records the outcome in wallet and
 * digitization state. The request inputs are gathered concurrently on the default context and the
 * call runs on the IO context. Success moves the card through pending enablement to enabled and
 * then starts digitization, while failure marks the SDK as failed.
 */
package com.galnobex.ui.payment.digitization

import com.galnobex.mpsdk.api.io.CardStatus
import com.galnobex.mpsdk.impl.PaymentModuleImpl
import com.galnobex.mpsdk.pasapi.rest_2.request.SetupMpaRequest
import logging.a_2
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import app.reactive.b
import scope.ViewModelScopeKt
import retrofit2.awaitResponse
import java.util.Optional

suspend fun PaymentsActivationService.setupMpa(
    paymentModule: PaymentModuleImpl<*>,
    pin: String
) = coroutineScope {
    val defaultScope = ViewModelScopeKt.scopeContext(dispatcherFactory)
    val ioScope = ViewModelScopeKt.ioContext(dispatcherFactory)

    val deviceInfo = async(defaultScope) {
        deviceInfoProvider.provide().b()
    }

    val token = async(defaultScope) {
        val tokenOptional: Optional<String> = paymentModule.token.b()
        // An empty token Optional is passed to the request as null.
        tokenOptional.orElse(null)
    }

    val mobileService = async(defaultScope) {
        paymentModule.messagingService.b()
    }

    val pinAsync = async(defaultScope) {
        pin
    }

    // Each await suspends until its input is ready; if any async block throws, coroutineScope
    // cancels the others and the exception propagates.
    val request = SetupMpaRequest(
        token.await(),
        paymentModule.encryptedRgk,
        deviceInfo.await(),
        mobileService.await(),
        pinAsync.await()
    )

    val response = withContext(ioScope) {
        a_2.a.b("execute Setup MPA Request.")
        digitizationService.setupMPA(request).awaitResponse()
    }

    if (response.isSuccessful) {
        a_2.a.b("setup mpa success")

        // A successful response without a body throws here, before any state is changed.
        val body = response.body()!!
        paymentModuleFactory.getCardModule().setWalletState(CardStatus.PENDING_ENABLEMENT)
        PaymentModuleImpl.getInstance()!!.setNfcEnabled(true)
        PaymentModuleImpl.getInstance()!!.setupMPAInternals(body)
        setDigitizationState(PaymentsActivationManager.DigitizationState.MPA_SETUP_COMPLETE)
        // Enabled is set only after the MPA internals and the setup-complete state have been
        // applied.
        paymentModuleFactory.getCardModule().setWalletState(CardStatus.ENABLED)

        withContext(ioScope) {
            digitize()
        }
    } else {
        a_2.a.c("setup MPA: FAILED - (${response.code()}) ${response.raw().message}")
        setDigitizationState(PaymentsActivationManager.DigitizationState.SDK_FAILED)
        // The wallet state is reset to activated so setup can be attempted again.
        paymentModuleFactory.getCardModule().setWalletState(CardStatus.ACTIVATED)
    }
}
