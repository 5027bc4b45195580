/*
 * Checks how the app's Google Pay service turns the phone wallet's token list into one card's
 * Google Pay status. A Robolectric shadow replaces TapAndPay.getClient, so listTokens answers with
 * the task the test stored in the shadow's companion and counts each time it is asked. Each check
 * stores that task, signs up a fresh account, and opens the migration screen to reach the service
 * the app graph built. It then asks for the Visa card ending 1234. The checks cover token digits,
 * network and state, a phone without NFC, and a failed token list.
 */
package com.galnobex.cards

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import app.either2.Either
import app.gpay.CardNetwork
import app.gpay2.PhyreGPayServiceImpl
import com.galnobex.gpay.ClientNotAvailableError
import com.galnobex.gpay.GPayCardStatus
import com.galnobex.gpay_migration.ui.EvmeNixActivity
import com.galnobex.start.StandInApp
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.TapAndPayClient
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.google.android.gms.tapandpay.issuer.TokenInfo
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import gpay.wallet.GPayCardStatusRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNfcAdapter
import preferences.BasePreferences

/** Google Pay on the phone (the device's part): its wallet answers with the tokens the test gives it. */
@Implements(TapAndPay::class)
class GooglePayOnThePhone {
    companion object {
        /**
         * Set by service before the screen is built, so each check's listTokens answers with that
         * check's own task.
         */
        @Volatile var tokens: Task<List<TokenInfo>> = Tasks.forResult(emptyList())
        /**
         * Incremented on each listTokens call; withoutNfcTheWalletIsNotAsked expects it to stay at
         * 0.
         */
        @Volatile var asked = 0

        /** The cards pushed to the wallet to tokenize ("Add to Google Pay"). */
        val pushed = java.util.concurrent.CopyOnWriteArrayList<PushTokenizeRequest>()

        /**
         * Replaces the static getClient, so every client the app gets reads the companion's state.
         * The wallet and hardware ids are fixed, and pushTokenize only records the request.
         */
        @JvmStatic @Implementation
        fun getClient(context: Context): TapAndPayClient = object : TapAndPayClient() {
            override fun listTokens(): Task<List<TokenInfo>> = tokens.also { asked++ }
            override fun getActiveWalletId(): Task<String> = Tasks.forResult("wallet-1")
            override fun getStableHardwareId(): Task<String> = Tasks.forResult("hardware-1")
            override fun pushTokenize(activity: Activity, request: PushTokenizeRequest, requestCode: Int) { pushed += request }
        }
    }
}

/** Rules: a card's "Add to Google Pay" state is read from the wallet's token for that card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class, shadows = [GooglePayOnThePhone::class], instrumentedPackages = ["com.google.android.gms.tapandpay"])
class GooglePayCardStatusTest {
    private val app = ApplicationProvider.getApplicationContext<StandInApp>()

    /** A phone with NFC. */
    @Before
    fun nfc() = shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)

    @After
    fun reset() {
        // The NFC flag and the ask counter are static, so they are restored here or one check's
        // values would reach the next. tokens needs no reset because service sets it every time.
        ShadowNfcAdapter.setNfcHardwareExists(true)
        GooglePayOnThePhone.asked = 0
    }

    /** The Google Pay service the app graph gives the Google Pay screens (the migration screen's), over the phone's wallet. */
    private fun service(tokens: Task<List<TokenInfo>>): PhyreGPayServiceImpl {
        GooglePayOnThePhone.tokens = tokens
        BasePreferences(app).putUserToken(CardsStandIn(app.server).signUp().token)
        val screen = Robolectric.buildActivity(EvmeNixActivity::class.java, EvmeNixActivity.createIntent(app, Unit)).setup().get()
        // The service is reached through the migration screen's view model, so it is the instance
        // the app graph wired to the shadowed client, not one built by the test.
        return (screen.viewModel.getCardGPayStatusUseCase.gateway as GPayCardStatusRepository).repository
    }

    /** A Visa token (wallet network 4, token service provider 4). */
    private fun visa(last4: String, state: Int, default: Boolean = false) = TokenInfo("tok-$last4", last4, 4, 4, state, default)

    /**
     * Builds a service whose wallet lists exactly these tokens and asks for the Visa card ending
     * 1234; runBlocking waits for getCardStatus to finish.
     */
    private fun statusOf(vararg tokens: TokenInfo) =
        service(Tasks.forResult(tokens.toList())).let { runBlocking { it.getCardStatus("1234", CardNetwork.VISA) } }

    @Test
    fun activePendingAndSuspendedTokensCountAsAddedWithTheirDefaultFlag() {
        // The flag in Provisioned follows the token's own default flag. It is true only for the
        // token built with default = true, and false for the pending and suspended tokens.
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
        // An untokenized token gives Unavailable, not NotProvisioned, even though its last four
        // digits match.
        assertEquals(Either.Right(GPayCardStatus.Unavailable), statusOf(visa("1234", TapAndPay.TOKEN_STATE_UNTOKENIZED)))
    }

    @Test
    fun tokensOfOtherCardsOrNetworksDoNotCount() {
        val otherCard = visa("9999", TapAndPay.TOKEN_STATE_ACTIVE)
        // It has the same last four digits as the card but different network numbers from visa(),
        // so a match needs both digits and network. The Visa token for 9999 fails on the digits
        // alone.
        val mastercardSameDigits = TokenInfo("tok-mc", "1234", 3, 3, TapAndPay.TOKEN_STATE_ACTIVE, true)
        assertEquals(Either.Right(GPayCardStatus.NotProvisioned), statusOf(otherCard, mastercardSameDigits))
    }

    @Test
    fun withoutNfcTheWalletIsNotAsked() {
        ShadowNfcAdapter.setNfcHardwareExists(false)
        // The wallet task here fails, so any listTokens call would show up both in asked and in
        // the result. Unavailable with asked at 0 shows the NFC check comes first.
        val result = service(Tasks.forException(IllegalStateException("asked"))).let { runBlocking { it.getCardStatus("1234", CardNetwork.VISA) } }
        assertEquals(Either.Right(GPayCardStatus.Unavailable), result)
        assertEquals(0, GooglePayOnThePhone.asked)
    }

    @Test
    fun noActiveWalletMeansNotAddedButAMissingGooglePayIsAnError() {
        // The two failures differ only in their status code. The first gives NotProvisioned as a
        // normal Right result; the second gives a Left carrying ClientNotAvailableError.
        val noWallet = service(Tasks.forException(ApiException(Status(15002)))).let { runBlocking { it.getCardStatus("1234", CardNetwork.VISA) } }
        assertEquals(Either.Right(GPayCardStatus.NotProvisioned), noWallet)

        val missing = service(Tasks.forException(ApiException(Status(15009)))).let { runBlocking { it.getCardStatus("1234", CardNetwork.VISA) } }
        assertTrue((missing as Either.Left).value is ClientNotAvailableError)
    }
}
