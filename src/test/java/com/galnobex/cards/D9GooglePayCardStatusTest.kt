package com.galnobex.cards

import android.app.Application
import app.either2.Either
import app.gpay.CardNetwork
import app.gpay2.GPayProvisioner
import app.gpay2.PhyreGPayServiceImpl
import app.logging.ErrorLogger
import com.galnobex.gpay.ClientNotAvailableError
import com.galnobex.gpay.GPayCardStatus
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.TapAndPayClient
import com.google.android.gms.tapandpay.issuer.TokenInfo
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import device.nfc.NfcChecker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** D9 rules: a card's "Add to Google Pay" state is read from the wallet's token for that card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class D9GooglePayCardStatusTest {
    private val logged = mutableListOf<Throwable>()

    /** The app's Google Pay service over a wallet that answers with [tokens] (the device's part). */
    private fun service(tokens: Task<List<TokenInfo>>, nfc: Boolean = true) = PhyreGPayServiceImpl(
        object : TapAndPayClient() {
            override fun listTokens() = tokens
        },
        null,
        GPayProvisioner { _, _, _, _, _ -> error("no provisioning here") },
        object : ErrorLogger {
            override fun logError(error: Throwable) {
                logged += error
            }
        },
        object : NfcChecker {
            override fun isAvailable() = nfc
        },
    )

    /** A Visa token (wallet network 4, token service provider 4). */
    private fun visa(last4: String, state: Int, default: Boolean = false) = TokenInfo("tok-$last4", last4, 4, 4, state, default)

    private fun statusOf(vararg tokens: TokenInfo) =
        runBlocking { service(Tasks.forResult(tokens.toList())).getCardStatus("1234", CardNetwork.VISA) }

    @Test
    fun activePendingAndSuspendedTokensCountAsAddedWithTheirDefaultFlag() {
        assertEquals(Either.Right(GPayCardStatus.Provisioned(true)), statusOf(visa("1234", TapAndPay.TOKEN_STATE_ACTIVE, default = true)))
        assertEquals(Either.Right(GPayCardStatus.Provisioned(false)), statusOf(visa("1234", TapAndPay.TOKEN_STATE_PENDING)))
        assertEquals(Either.Right(GPayCardStatus.Provisioned(false)), statusOf(visa("1234", TapAndPay.TOKEN_STATE_SUSPENDED)))
    }

    @Test
    fun identityCheckAndUntokenizedStates() {
        assertEquals(
            Either.Right(GPayCardStatus.NeedsIdentityVerification(false)),
            statusOf(visa("1234", TapAndPay.TOKEN_STATE_NEEDS_IDENTITY_VERIFICATION)),
        )
        assertEquals(Either.Right(GPayCardStatus.Unavailable), statusOf(visa("1234", TapAndPay.TOKEN_STATE_UNTOKENIZED)))
    }

    @Test
    fun tokensOfOtherCardsOrNetworksDoNotCount() {
        val otherCard = visa("9999", TapAndPay.TOKEN_STATE_ACTIVE)
        val mastercardSameDigits = TokenInfo("tok-mc", "1234", 3, 3, TapAndPay.TOKEN_STATE_ACTIVE, true)
        assertEquals(Either.Right(GPayCardStatus.NotProvisioned), statusOf(otherCard, mastercardSameDigits))
    }

    @Test
    fun withoutNfcTheWalletIsNotAsked() {
        val result = runBlocking {
            service(Tasks.forException(IllegalStateException("asked")), nfc = false).getCardStatus("1234", CardNetwork.VISA)
        }
        assertEquals(Either.Right(GPayCardStatus.Unavailable), result)
        assertTrue(logged.isEmpty())
    }

    @Test
    fun noActiveWalletMeansNotAddedButAMissingGooglePayIsALoggedError() {
        val noWallet = runBlocking {
            service(Tasks.forException(ApiException(Status(15002)))).getCardStatus("1234", CardNetwork.VISA)
        }
        assertEquals(Either.Right(GPayCardStatus.NotProvisioned), noWallet)

        val missing = runBlocking {
            service(Tasks.forException(ApiException(Status(15009)))).getCardStatus("1234", CardNetwork.VISA)
        }
        assertTrue((missing as Either.Left).value is ClientNotAvailableError)
        assertEquals(2, logged.size)
    }
}
