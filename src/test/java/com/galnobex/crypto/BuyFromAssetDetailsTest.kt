package com.galnobex.crypto

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.authdialog.BaseAuthorizationDialogFragment
import com.galnobex.crypto_currencies.CryptoCurrenciesActivity
import com.galnobex.crypto_currencies.asset_details.ui.CryptoAssetDetailsFragment
import com.galnobex.crypto_currencies.trade_crypto.BuyCryptoFragment
import com.galnobex.network.ServerUrls
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.transfers.TransfersStandIn
import credit.state.GenericSuccessValues
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.BasePreferences
import java.math.BigDecimal

/**
 * From an asset's details, Buy opens the buy screen; a lev amount and the PIN make an executed
 * order at the server that debits the wallet, and the screen reports it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class BuyFromAssetDetailsTest {
    private val standIn = TransfersStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server)

    @After fun tearDown() { standIn.stop(); com.galnobex.bills.AndroidKeyStoreStandIn.uninstall() }

    /** Lets background work post back and runs the main looper's due frames and delays. */
    private fun settle(millis: Long = 1_000) {
        StartRun.idle(millis)
        repeat(5) { StartRun.idleFor(200); StartRun.idle(100) }
    }

    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun nodes(f: Fragment, merged: Boolean = true) = composeRoot(f.requireView())!!.semanticsOwner.getAllSemanticsNodes(merged)
    private fun text(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }.orEmpty()

    /** Taps what the user sees labelled [label] (the nearest clickable around it), if it is enabled. */
    private fun tap(f: Fragment, label: String) {
        var node: SemanticsNode? = nodes(f, merged = false).first { text(it) == label }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        assertNull("$label is disabled", node!!.config.getOrNull(SemanticsProperties.Disabled))
        StartRun.touch(f.requireView(), node)
    }

    /** A verified lev wallet (crypto asks for a verified identity), with the app signed in to it. */
    private fun verifiedLevAccount(): TransfersStandIn.Account {
        val phone = "+35987" + "%07d".format(System.nanoTime() % 10_000_000)
        val token = OkHttpClient().newCall(Request.Builder().url(ServerUrls.walletApi + "auth/sign-up")
            .post("""{"phoneNumber":"$phone","countryCode":"BG","walletCurrency":"BGN","encryptedPIN":"1234"}""".toRequestBody(json)).build())
            .execute().use { it.header("X-AUTH-TOKEN")!! }
        return standIn.Account(phone, token).apply {
            activate()
            call("POST", "kyc/start-verification", null)
            for (type in listOf("ID_FRONT", "SELFIE")) {
                val body = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("type", type)
                    .addFormDataPart("file", "f.jpg", byteArrayOf(1, 2, 3).toRequestBody("image/jpeg".toMediaType())).build()
                OkHttpClient().newCall(Request.Builder().url(ServerUrls.walletApi + "kyc/upload-file").header("X-AUTH-TOKEN", token).post(body).build()).execute().close()
            }
            call("POST", "kyc/request-verification", null)
            call("POST", "kyc/confirm-personal-data", """{"personalDataConfirmation":{}}""")
            call("GET", "kyc/info", null)
            BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(token)
        }
    }

    @Test
    fun buyFromTheAssetDetailsShortcut() {
        // Robolectric has no Android key store: the PIN screen's key pairs come from the stand-in.
        com.galnobex.bills.AndroidKeyStoreStandIn.install()
        val account = verifiedLevAccount()
        account.topUp(500)
        val before = account.balance()

        // The Services hub starts the crypto screens with this intent; they open on the assets list.
        val activity = Robolectric.buildActivity(CryptoCurrenciesActivity::class.java).setup().get()
        settle(3_000)
        val host = activity.supportFragmentManager.primaryNavigationFragment!!
        fun shown() = host.childFragmentManager.primaryNavigationFragment!!
        tap(shown(), "Bitcoin")
        settle(3_000)
        assertTrue(shown() is CryptoAssetDetailsFragment)

        // The details' Buy shortcut opens the buy screen for that asset.
        tap(shown(), "Buy")
        settle(2_000)
        val buy = shown() as BuyCryptoFragment
        assertEquals("BTC", buy.viewModel.initialAssetValue.symbol)
        // The lev field opens once the wallet's balance has loaded.
        assertTrue(buy.viewModel.primaryFieldState.value.enabled)

        // 300 lev typed into the lev field: the estimated coins are shown and Buy is enabled.
        // A field is typed in once a finger on its middle has focused it.
        fun field(index: Int) = nodes(buy).filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
        fun type(index: Int, text: String) {
            StartRun.touch(buy.requireView(), field(index))
            settle(300)
            assertEquals(true, field(index).config.getOrNull(SemanticsProperties.Focused))
            field(index).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
            settle(1_000)
        }
        // Below the server's minimum (5 EUR in lev): refused on the screen, Buy stays disabled.
        type(0, "2.40")
        fun buyDisabled(): Boolean {
            var buyButton: SemanticsNode? = nodes(buy, merged = false).first { text(it) == "Buy" }
            while (buyButton!!.config.getOrNull(SemanticsActions.OnClick) == null) buyButton = buyButton.parent
            return buyButton.config.getOrNull(SemanticsProperties.Disabled) != null
        }
        assertTrue(buyDisabled())
        // Nor a coin amount below it at the price (0.00005 BTC, about 3 EUR), typed into the coin field.
        type(1, "0.00005")
        assertTrue(buyDisabled())
        // A space after the amount, as a number pad's space key leaves it, gives the same estimate.
        type(0, "300 ")
        val estimated = buy.viewModel.secondaryInputValue.value
        type(0, "300")
        assertEquals(estimated, buy.viewModel.secondaryInputValue.value)
        assertTrue(buy.viewModel.secondaryInputValue.value, BigDecimal(buy.viewModel.secondaryInputValue.value).signum() > 0)

        // Buy asks for the PIN; what the PIN dialog hands over once it is entered places the order.
        tap(buy, "Buy")
        settle(1_000)
        val pin = buy.childFragmentManager.findFragmentByTag(BaseAuthorizationDialogFragment::class.java.simpleName) as BaseAuthorizationDialogFragment
        pin.onPinEntered("1234")
        settle(2_000)

        assertEquals(0, before.subtract(BigDecimal("300")).compareTo(account.balance()))
        // The server holds the coins now: 300 lev less the 1 % fee, at the lev price.
        val btc = com.google.gson.JsonParser.parseString(account.call("GET", "assets", null)).asJsonObject.getAsJsonArray("assets")
            .map { it.asJsonObject }.first { it.get("symbol").asString == "BTC" }
        assertTrue(btc.toString(), btc.get("quantity").asBigDecimal.signum() > 0)
        val done = buy.viewModel.dialogState.value
        assertTrue(done.toString(), done is GenericSuccessValues)
    }

    private companion object {
        val json = "application/json".toMediaType()
    }
}
