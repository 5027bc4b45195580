package com.galnobex.core

import androidx.test.core.app.ApplicationProvider
import app.either2.Either
import app.prompt.PromptPriority
import app.prompt.PromptProvider
import app.prompt.PromptValues
import com.galnobex.R
import com.galnobex.cards.CardsStandIn
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.wallet_dashboard.ui.PelleLioFragment
import dj0.b_2
import dj0.t_2
import errors.AccountErrorSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.BasePreferences
import result.ApiResult

/** The dashboard's prompts (KYC and other banners) come sorted by priority; a failed prompt is left out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class PromptManagerTest {
    private val app = ApplicationProvider.getApplicationContext<StandInApp>()

    /** A prompt source that offers its prompt at [priority], or fails as a server that is down. */
    private fun provider(promptId: String, priority: Int, fails: Boolean = false) = object : PromptProvider {
        override val id = promptId
        // A failing source answers with a Left, which the manager has to skip; the others answer
        // with a Right that carries the id in its title and message and the given priority.
        override fun getPrompt(): t_2<Either<ApiResult<AccountErrorSource>, PromptValues>> = sj0.k_2(
            if (fails) Either.Left(result.GenericError2(RuntimeException("down")))
            else Either.Right(PromptValues(id, "title $id", "message $id", 0, priority = PromptPriority(priority), isPromptClickable = true))
        )
        // Every source reports itself eligible, so only failure and priority decide what is
        // listed.
        override fun isEligible(): t_2<Either<ApiResult<AccountErrorSource>, Boolean>> = sj0.k_2(Either.Right(true))
        override fun dismiss(): b_2 = nj0.f_2 { }
    }

    @Test
    fun promptsAreListedByPriorityAndAFailedOneIsLeftOut() {
        // The token is stored before the activity is built, so the home screen starts as this
        // signed-up user.
        BasePreferences(app).putUserToken(CardsStandIn(app.server).signUp().token)
        val home = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        StartRun.idle(1_000)
        // The home dashboard's prompt manager, given these sources.
        val manager = (home.supportFragmentManager.findFragmentById(R.id.nav_host_container) as PelleLioFragment).promptManager
        // card and offline share priority 1, so card coming first shows that dropping the failed
        // source leaves the rest in priority order.
        manager.updatePromptList(listOf(provider("kyc", 3), provider("offline", 1, fails = true), provider("card", 1), provider("rate", 2)))

        val end = System.currentTimeMillis() + 10_000
        // The looper is idled in 100 ms steps until the ids match or the deadline passes; the
        // assertion below then reports the last value seen.
        while (manager.getPrompts().value?.map { it.id } != listOf("card", "rate", "kyc") && System.currentTimeMillis() < end) StartRun.idle(100)
        assertEquals(listOf("card", "rate", "kyc"), manager.getPrompts().value?.map { it.id })
    }
}
