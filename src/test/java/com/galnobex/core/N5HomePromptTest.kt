package com.galnobex.core

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.either2.Either
import app.kyc.prompts.VelreNixPromptProvider
import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.cards.CardsStandIn
import com.galnobex.prompt.view.PromptViewContainer
import com.galnobex.start.StartRun
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.wallet_dashboard.ui.PelleLioFragment
import errors.AccountErrorSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import preferences.BasePreferences
import prompt.shown.PromptShownApi
import result.ApiResult
import java.util.Collections

/**
 * N5: an eligible prompt (the utility-bills one) handed to the home's prompt manager is shown in
 * the dashboard's prompt container; closing it records the prompt's shown state under its key.
 * (The shown-state store has no implementation in the tree: it is recorded at its interface.)
 */
@RunWith(RobolectricTestRunner::class)
class N5HomePromptTest {
    private val standIn = CardsStandIn()
    private val marked = Collections.synchronizedList(mutableListOf<String>())

    @After fun tearDown() = standIn.stop()

    private val shown = object : PromptShownApi {
        override fun markShown(key: String): dj0.b_2 = nj0.f_2 { marked += "shown:$key" }
        override fun markNotShown(key: String): dj0.b_2 = nj0.f_2 { marked += "closed:$key" }
        override fun isShown(key: String): dj0.t_2<Either<ApiResult<AccountErrorSource>, Boolean>> = sj0.k_2(Either.Right(false))
    }

    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    private fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun eligiblePromptIsShownOnHomeAndItsCloseIsRecorded() {
        val account = standIn.signUp()
        BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(account.token)
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        StartRun.idle(2_000)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_container) as PelleLioFragment

        val graph = (activity.application as GalnoBex).component as AppComponent
        fragment.promptManager.updatePromptList(listOf(VelreNixPromptProvider(graph.resourceManagerProvider.get(), shown,
            graph.velreNixEnabledProvider.get(), graph.verificationStatusService.get())))
        StartRun.idle(2_000)

        val container = find(fragment.requireView(), PromptViewContainer::class.java)!!
        // The container itself shows once the dashboard's content has loaded; the prompt row is in it.
        assertTrue(texts(container.findViewWithTag("active-prompt")).contains(activity.getString(R.string.utility_bills_prompt_title)))

        find(container.findViewWithTag<View>("active-prompt"), ImageButton::class.java)!!.performClick()
        StartRun.idle(1_000)
        assertEquals(listOf("closed:utility-bills"), marked.toList())
    }
}
