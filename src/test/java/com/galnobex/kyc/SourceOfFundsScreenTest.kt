package com.galnobex.kyc

import com.galnobex.start.tapShown
import android.app.Activity
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.databinding.ToolbarListBinding
import com.galnobex.R
import com.galnobex.kyc.sourceoffunds.ui.SubmitSourceOfFundsActivity
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.transfers.TransfersStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preferences.BasePreferences

/**
 * The source-of-funds screen, opened as the bank transfer and top-up screens open it, lists the
 * sources the server offers; the user picks two and submits: the server stores them, the screen
 * shows the limits-updated success and reports OK to its caller.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class SourceOfFundsScreenTest {
    private val app = ApplicationProvider.getApplicationContext<StandInApp>()
    private val standIn = TransfersStandIn(app.server)

    @After fun tearDown() = standIn.stop()

    /**
     * Re-checks what every 200 ms while idling the main looper, for up to ten seconds; on timeout
     * it returns without failing, so the assertion after each call is what reports a screen that
     * never got there.
     */
    private fun until(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) StartRun.idle(200)
    }

    @Test
    fun chosenSourcesAreDeclaredAndTheScreenReportsSuccess() {
        val account = standIn.verified()
        BasePreferences(app).putUserToken(account.token)
        val intent = SubmitSourceOfFundsActivity.resultContract.createIntent(app, Unit)
        val screen = Robolectric.buildActivity(SubmitSourceOfFundsActivity::class.java, intent).setup().get()
        val page = screen.supportFragmentManager.findFragmentById(R.id.fcvSelectSourceOfFunds)!!
        val binding = DataBindingUtil.getBinding<ToolbarListBinding>(page.requireView())!!
        // The rows arrive asynchronously from the server; waiting for at least five, the count the
        // next assertion expects, avoids reading a half-filled list.
        until { binding.itemList.childCount >= 5 }
        val rows = (0 until binding.itemList.childCount).map { binding.itemList.getChildAt(it) as TextView }
        assertEquals(listOf("Salary", "Savings", "Pension", "Business income", "Other"), rows.map { it.text.toString() })
        // With nothing picked yet, the submit button starts disabled.
        assertEquals(false, binding.actionButton.isEnabled)

        // The user taps two sources, then the button.
        rows[0].tapShown()
        rows[1].tapShown()
        // The idle lets the two taps' selection reach the button before its enabled state is read.
        StartRun.idle(200)
        assertTrue(binding.actionButton.isEnabled)
        binding.actionButton.tapShown()

        // The success state shows as a full-window dialog over the screen.
        val success = app.getString(R.string.kyc_l2_limit_updated_success_title)
        // A dialog draws in its own window, not the activity's decor view, so texts are read from
        // each DialogFragment's window; fragments with no dialog are dropped by mapNotNull.
        fun dialogTexts() = screen.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>()
            .mapNotNull { it.dialog?.window?.decorView }.flatMap { StartRun.texts(it) }
        until { success in dialogTexts() }
        assertTrue(dialogTexts().toString(), success in dialogTexts())
        // The server stores the two picked sources as upper-case codes under the account's phone,
        // while the rows show display names.
        assertEquals(listOf("SALARY", "SAVINGS"), app.server.sourcesOfFunds(account.phone))
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The contract's parseResult turns the RESULT_OK code into true.
        assertTrue(SubmitSourceOfFundsActivity.resultContract.parseResult(shadowOf(screen).resultCode, null))
    }
}
