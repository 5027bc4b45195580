/*
 * Opens the Google Pay migration screen for a fresh account with no card. It checks the screen's
 * state, the text it shows and the result its button returns. The server is started once for the
 * class, before the app exists, and each step waits with settle. The Compose semantics tree is
 * found under the window's decor view, flattened and searched by text to find the button. The
 * finished activity's result is parsed back through the screen's own parseResult.
 */
package com.galnobex.cards

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ApplicationProvider
import app.gpay.migration.MigrationDestination
import com.galnobex.gpay_migration.ui.EvmeNixActivity
import com.galnobex.gpay_migration.ui.EvmeNixResult
import com.galnobex.gpay_migration.ui.EvmeNixUiState
import com.galnobex.start.StartRun
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preferences.BasePreferences
import java.time.Duration

/** The Google Pay migration screen, opened through its contract, shows the step my cards are at; its button ends the flow with that step's result. */
@RunWith(RobolectricTestRunner::class)
class MigrationScreenTest {
    companion object {
        // Started before the app is created: the app graph builds its wallet client while starting.
        lateinit var standIn: CardsStandIn
        @BeforeClass @JvmStatic fun start() { standIn = CardsStandIn() }
        @AfterClass @JvmStatic fun stop() = standIn.stop()
    }

    /**
     * Runs queued work for the given time, then advances the main looper 100 ms so delayed
     * main-thread tasks run too.
     */
    private fun settle(millis: Long = 500) {
        StartRun.idle(millis)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** The Compose root under [view]. */
    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Flattens the tree in pre-order: each node comes before its children.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /**
     * A node without a Text property gives an empty list.
     */
    private fun texts(node: SemanticsNode) = node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text }

    @Test
    fun withoutACardTheScreenOffersOneAndReturnsThatChoice() {
        val account = standIn.signUp()
        BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(account.token)

        val intent = EvmeNixActivity.createIntent(ApplicationProvider.getApplicationContext(), Unit)
        val activity = Robolectric.buildActivity(EvmeNixActivity::class.java, intent).setup().get()
        settle(2_000)
        assertEquals(EvmeNixUiState.Data(MigrationDestination.MigrationStepFive), activity.viewModel.uiState.value)

        // The screen shows step five; its primary button is pressed the way a tap does.
        val all = nodes(composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
        val shown = all.flatMap { texts(it) }
        assertTrue(shown.toString(), "Get a payment card" in shown)
        // Picks the first clickable node, in pre-order, whose subtree holds "Get a card". A
        // clickable ancestor of the label would therefore be picked before the label's own node.
        val button = all.first { it.config.contains(SemanticsActions.OnClick) && nodes(it).any { n -> "Get a card" in texts(n) } }
        StartRun.touch(activity.window.decorView, button)
        settle()

        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // parseResult turns the stored result code and intent back into CreatePaymentCard.
        assertEquals(EvmeNixResult.CreatePaymentCard, EvmeNixActivity.parseResult(Activity.RESULT_OK, result))
    }
}
