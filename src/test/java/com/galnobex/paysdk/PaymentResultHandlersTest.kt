/*
 * Checks that the activation and code-request result handlers turn one server answer into exactly
 * one recorded listener call. Each test builds a handler whose success lambda records the marker
 * "success" and whose error lambda records the error code it receives, feeds it one Either, and
 * compares the whole record. Successes come in as Either.Right, and failures as Either.Left
 * holding either a DomainApiError or a NetworkError. The last test checks the separate mapping
 * from ApiError to MPSDKError.
 */
package com.galnobex.paysdk

import android.app.Application
import app.either2.Either
import app.pas.callbacks.AccountErrorHandler
import app.pas.callbacks.ActivationResultHandler
import com.galnobex.domain.data_types.union.Union
import com.galnobex.mpsdk.api.io.MPSDKError
import com.galnobex.mpsdk.api.io.toMPSDKEnumError
import com.galnobex.mpsdk.pasapi.legacy.ActivateUserAccountError
import com.galnobex.mpsdk.pasapi.legacy.ActivateUserAccountErrorCode
import com.galnobex.mpsdk.pasapi.legacy.ErrorCode2
import com.galnobex.mpsdk.pasapi.legacy.RequestActivationCodeError
import com.galnobex.mpsdk.pasapi.legacy.RequestActivationCodeErrorCode
import errors.AccountErrorSource
import errors.ApiError
import errors.DomainApiError
import errors.NetworkError
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Activation by SMS code and the payment module's error rules: a server answer becomes exactly
 * one listener call with the code the screens show.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentResultHandlersTest {
    /**
     * Collects, in order, the success marker or each error code the handlers emit. Comparing the
     * whole list proves one call and no other, and JUnit gives each test a fresh instance, so the
     * list starts empty.
     */
    private val calls = mutableListOf<Any>()

    /**
     * The first lambda takes the success call and the second takes the error code, which is
     * appended as the handler passes it.
     */
    private fun activation() = ActivationResultHandler<Any>({ calls += "success" }, { calls += it })

    private fun requestCode() = AccountErrorHandler<Any>({ calls += "success" }, { calls += it })

    @Test
    fun activationCodeAcceptedCallsSuccessOnce() {
        // Either.Right carries the success, here with no value.
        activation().accept(Either.Right(Unit))
        assertEquals(listOf<Any>("success"), calls)
    }

    @Test
    fun wrongActivationCodeIsReportedAsIncorrectCode() {
        // The B side of the union carries the endpoint's own error code, which the test expects
        // mapped to the matching ErrorCode2.
        activation().accept(Either.Left(DomainApiError(Union.U2.B(ActivateUserAccountError(ActivateUserAccountErrorCode.INCORRECT_CODE)))))
        assertEquals(listOf<Any>(ErrorCode2.INCORRECT_CODE), calls)
    }

    @Test
    fun lockedAccountDuringActivationIsReportedOnce() {
        // The A side carries an account-level error, which this handler keeps as ACCOUNT_LOCKED
        // rather than folding into a generic error.
        activation().accept(Either.Left(DomainApiError(Union.U2.A(AccountErrorSource.AccountLockedError))))
        assertEquals(listOf<Any>(ErrorCode2.ACCOUNT_LOCKED), calls)
    }

    @Test
    fun offlineActivationFallsBackToGenericError() {
        // An error that is not a domain error, such as no network, is expected to become
        // GENERIC_ERROR.
        activation().accept(Either.Left(NetworkError.NoNetworkError(RuntimeException("offline"))))
        assertEquals(listOf<Any>(ErrorCode2.GENERIC_ERROR), calls)
    }

    @Test
    fun resendLimitOfActivationCodeIsReported() {
        requestCode().accept(Either.Left(DomainApiError(Union.U2.B(RequestActivationCodeError(RequestActivationCodeErrorCode.REQUEST_ACTIVATION_CODE_LIMIT_REACHED)))))
        assertEquals(listOf<Any>(ErrorCode2.REQUEST_ACTIVATION_CODE_LIMIT_REACHED), calls)
    }

    @Test
    fun unverifiedIdentityOnCodeRequestFallsBackToGenericError() {
        // The code-request handler does not keep an unverified-identity account error and expects
        // it to fall back to GENERIC_ERROR.
        requestCode().accept(Either.Left(DomainApiError(Union.U2.A(AccountErrorSource.UnverifiedUserIdentityError))))
        assertEquals(listOf<Any>(ErrorCode2.GENERIC_ERROR), calls)
    }

    @Test
    fun networkAndAccountErrorsMapToTheSdkErrors() {
        val offline: ApiError<AccountErrorSource> = NetworkError.NoNetworkError(RuntimeException())
        // Here DomainApiError wraps the account error directly, with no union, as the extension's
        // receiver type requires.
        val locked: ApiError<AccountErrorSource> = DomainApiError(AccountErrorSource.AccountLockedError)
        assertEquals(MPSDKError.OFFLINE_ERROR, offline.toMPSDKEnumError())
        assertEquals(MPSDKError.ACCOUNT_LOCKED_ERROR, locked.toMPSDKEnumError())
    }
}
