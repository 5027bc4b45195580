package com.galnobex.topup

import android.content.ClipboardManager
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.galnobex.R
import com.galnobex.more_details.ui.MoreDetailsActivity
import com.galnobex.more_details.ui.OpenPersonalIbanAction
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.start.tapShown
import com.galnobex.transfers.TransfersStandIn
import com.galnobex.ui.payment.top_up.bank_transfer.deatils.PersonalIbanActivity
import iban.details.IbanViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.BasePreferences

/** My IBAN from the More menu shows a verified user's personal IBAN and BIC, and "not supported" to others. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class PersonalIbanTest {
    private val standIn = TransfersStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server)

    @After fun tearDown() = standIn.stop()

    /** Signs in as [account] and opens My IBAN the way the More menu's item does. */
    private fun openMyIban(account: TransfersStandIn.Account): PersonalIbanActivity {
        BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(account.token)
        // The More menu's My IBAN action, run directly (the menu's item runs it behind its KYC check).
        val more = Robolectric.buildActivity(MoreDetailsActivity::class.java).get()
        OpenPersonalIbanAction(more).invoke()
        val intent = StartRun.nextStarted(5_000)!!
        assertEquals(PersonalIbanActivity::class.java.name, intent.component!!.className)
        val screen = StartRun.launch(intent) as PersonalIbanActivity
        StartRun.idle(3_000)
        return screen
    }

    @Test
    fun verifiedUserSeesTheirIbanAndBic() {
        val screen = openMyIban(standIn.verified())
        val model = ViewModelProvider(screen)[IbanViewModel::class.java]
        val iban = model.ibanLive.value!!
        assertTrue(iban, iban.startsWith("BG"))
        assertEquals("STANDBG1", model.swiftCodeLive.value)
        val shown = StartRun.texts(screen.window.decorView)
        assertTrue(shown.toString(), shown.any { it.replace(" ", "").contains(iban.replace(" ", "")) })
        assertEquals(View.GONE, screen.findViewById<View>(R.id.cvEmptyState).visibility)

        // A finger on the IBAN (its row holds its label and value) copies it.
        val row = screen.findViewById<View>(R.id.vIbanContainer)
        assertTrue(generateSequence(screen.findViewById<View>(R.id.etIban).parent as? View) { it.parent as? View }.contains(row))
        row.tapShown()
        assertEquals(iban, screen.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun unverifiedUserIsToldItIsNotSupported() {
        val screen = openMyIban(standIn.activated())
        val shown = StartRun.texts(screen.window.decorView)
        assertTrue(shown.toString(), shown.contains(screen.getString(R.string.my_iban_empty)))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.cvEmptyState).visibility)
    }
}
