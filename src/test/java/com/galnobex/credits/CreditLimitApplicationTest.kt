package com.galnobex.credits

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.credits.ui.ContainerStateViewHolder
import app.databinding.DialogToolbarBinding
import com.galnobex.R
import com.galnobex.credits.dashboard.ui.CreditsDashboardFragment
import com.galnobex.credits.ui.CreditsActivity
import com.galnobex.start.ProcessStandInApp
import com.galnobex.start.StartRun
import com.galnobex.start.tapShown
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.google.gson.JsonParser
import java.math.BigDecimal
import java.time.Duration

/** Apply for a credit limit; approved for a verified user, rejected otherwise. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CreditLimitApplicationTest {
    private val standIn = CreditsStandIn()

    /** What the main thread threw uncaught (a phone would crash on it), e.g. from a coroutine the looper ran. */
    private val uncaught = mutableListOf<Throwable>()
    /**
     * The handler in place before the test; stop puts it back.
     */
    private var mainHandler: Thread.UncaughtExceptionHandler? = null

    @Before
    fun catchUncaught() {
        mainHandler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> uncaught += e }
    }

    @After
    fun stop() {
        // Restored first, so later tests run with their usual handler.
        Thread.currentThread().uncaughtExceptionHandler = mainHandler
        standIn.stop()
    }

    /**
     * First the app's own idling for the given milliseconds, then 800 ms of main-looper time, so
     * delayed posts and short animations run out.
     */
    private fun settle(millis: Long = 500) {
        StartRun.idle(millis)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
    }

    /**
     * As the user does: Credits opened from home's services tile, the limit row's request button, then
     * on the application screen the terms ticked and the application sent: the limit is approved.
     */
    @Test
    @Config(application = ProcessStandInApp::class)
    fun verifiedUserGetsTheLimitOnTheApplicationScreen() {
        // The user is verified before sign-in, since approval is expected only for a verified
        // user.
        standIn.verify()
        preferences.BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(standIn.token)

        // Home's services tab, its credits tile.
        val home = Robolectric.buildActivity(com.galnobex.ui.navigation.view.NavigationActivity::class.java).setup().get()
        settle()
        StartRun.tapServiceTile(home, home.getString(R.string.more_credits_label))
        val activity = StartRun.launch(StartRun.nextStarted()!!) as CreditsActivity
        // A longer wait, so the credits screen and its dashboard list have loaded before the rows
        // are read.
        settle(2_500)
        val host = activity.supportFragmentManager.findFragmentById(R.id.fcNavCredits) as credits.ui.CreditsDashboardFragment
        val dashboard = host.childFragmentManager.primaryNavigationFragment as CreditsDashboardFragment
        val list = (androidx.compose.ui.platform.m2_2.l(dashboard) as app.databinding.RecyclerToolbarBinding2).recyclerView
        // single() requires exactly one visible row to be the limit's state row; none or two fail
        // here.
        val limitRow = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<ContainerStateViewHolder>().single()
        limitRow.binding.retryButton.tapShown()
        settle(1_500)

        // The application screen: sending waits for the terms.
        val application = host.childFragmentManager.primaryNavigationFragment!!
        // Checked by simple name, so the fragment class is not referenced directly.
        assertEquals("CreditLimitApplicationFragment", application.javaClass.simpleName)
        val binding = androidx.compose.ui.platform.m2_2.l(application) as DialogToolbarBinding
        // The send button starts disabled and is enabled only once the terms are ticked.
        assertTrue(!binding.positiveButton.isEnabled)
        binding.checkBox.tapShown()
        settle()
        assertTrue(binding.positiveButton.isEnabled)
        binding.positiveButton.tapShown()
        settle(2_500)

        val limit = JsonParser.parseString(standIn.call("GET", "credits/info", null)).asJsonObject
        // compareTo lets 3000 match whatever scale the server writes, such as 3000.00.
        assertEquals(0, BigDecimal("3000").compareTo(limit.getAsJsonObject("approvedCreditLimitAmount")["value"].asBigDecimal))
        assertEquals(0, BigDecimal("3000").compareTo(limit.getAsJsonObject("currentCreditLimitAmount")["value"].asBigDecimal))
        // Checked last, so the flow's own assertions report first; a recorded error fails the test
        // with that error as the cause.
        uncaught.firstOrNull()?.let { throw AssertionError("uncaught on the main thread", it) }
    }
}
