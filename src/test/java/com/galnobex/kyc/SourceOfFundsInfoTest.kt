package com.galnobex.kyc

import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.databinding.ButtonToolbarBinding
import com.galnobex.bank_transfer.source_of_funds.BankTransferSourceOfFundsActivity
import com.galnobex.cards.CardsStandIn
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.BasePreferences

/**
 * The source-of-funds info screen, opened as the bank transfer's recipient screen opens it, tells the
 * amount above which a transfer needs a declared source of funds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class SourceOfFundsInfoTest {
    private val app = ApplicationProvider.getApplicationContext<StandInApp>()

    @Before
    fun setUp() = BasePreferences(app).putUserToken(CardsStandIn(app.server).signUp().token)

    /** The info screen's message, as shown after up to [millis] (empty while none). */
    private fun message(millis: Long): String {
        val screen = Robolectric.buildActivity(BankTransferSourceOfFundsActivity::class.java,
            BankTransferSourceOfFundsActivity.createIntent(app, Unit)).setup().get()
        fun shown(): String {
            val host = screen.supportFragmentManager.primaryNavigationFragment ?: return ""
            val page = host.childFragmentManager.primaryNavigationFragment?.view ?: return ""
            return DataBindingUtil.getBinding<ButtonToolbarBinding>(page)!!.titleText.let { if (it.isShown) it.text.toString() else "" }
        }
        val end = System.currentTimeMillis() + millis
        while (shown().isEmpty() && System.currentTimeMillis() < end) StartRun.idle(200)
        return shown()
    }

    @Test
    fun limitsFromTheServerGiveTheMessage() {
        val message = message(10_000)
        assertTrue(message, message.contains("source of funds") && message.any(Char::isDigit))
    }

    /** Limits that cannot be read leave the screen without a message. */
    @Test
    fun failureLeavesNoMessage() {
        app.server.stop()
        assertEquals("", message(3_000))
    }
}
