package com.galnobex.cards

import androidx.test.core.app.ApplicationProvider
import app.either2.Either
import com.galnobex.gpay.GetGPayProvisioningPayloadError
import com.galnobex.gpay_migration.ui.EvmeNixActivity
import com.galnobex.start.StandInApp
import gpay.impl.GPayRepositoryImpl
import gpay.wallet.GPayCardStatusRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.BasePreferences
import java.util.Base64

/** D9: "Add to Google Pay" → the push-provisioning payload (OPC) fetched for the card and wallet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class D9PushProvisioningTest {
    private val app = ApplicationProvider.getApplicationContext<StandInApp>()
    private val standIn = CardsStandIn(app.server)

    /**
     * The payload client of the Google Pay service that the app graph gives the Google Pay screens (the
     * migration screen's, signed in as [account]); Google Pay itself is not on this device.
     */
    private fun provisioner(account: CardsStandIn.Account): GPayRepositoryImpl {
        BasePreferences(app).putUserToken(account.token)
        val screen = Robolectric.buildActivity(EvmeNixActivity::class.java, EvmeNixActivity.createIntent(app, Unit)).setup().get()
        return (screen.viewModel.getCardGPayStatusUseCase.gateway as GPayCardStatusRepository).repository.phyreRepository as GPayRepositoryImpl
    }

    @Test
    fun payloadCarriesTheCardAndWalletForTapAndPay() {
        val account = standIn.signUp()
        val result = runBlocking { provisioner(account).provisionPush("client-1", account.token, "card-7", "hardware-1", "wallet-1") }

        val payload = (result as Either.Right).value
        val opc = String(Base64.getDecoder().decode(payload.opc))
        assertTrue(opc, opc.contains("card-7") && opc.contains("hardware-1") && opc.contains("wallet-1"))
        assertEquals("BG", payload.address.countryCode)
    }

    @Test
    fun anUnknownSessionGetsNoPayload() {
        val account = standIn.signUp()
        val result = runBlocking { provisioner(account).provisionPush("client-1", "no-such-session", "card-7", "hardware-1", "wallet-1") }

        val error = (result as Either.Left).value as GetGPayProvisioningPayloadError
        assertTrue(error.message, error.message.startsWith("Getting push provisioning payload failed"))
    }
}
