package com.galnobex.loyalty

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.galnobex.R
import com.galnobex.cards.CardsStandIn
import com.galnobex.loyalty_cards.add_card.ui.AddLoyaltyCardActivity
import com.galnobex.loyalty_cards.domain.AddLoyaltyCardInput
import com.galnobex.loyalty_cards.domain.model.LoyaltyCardTemplate
import com.galnobex.loyalty_cards.issue_card.ui.FieldUpdateHandler
import com.galnobex.loyalty_cards.issue_card.ui.IssueCardUiState
import com.galnobex.loyalty_cards.issue_card.ui.IssueLoyaltyCardFragment
import com.galnobex.loyalty_cards.issue_card.ui.IssueLoyaltyCardScreenData.FormItem
import com.galnobex.loyalty_cards.issue_card.ui.OnFilledFieldReference
import com.galnobex.start.StartRun
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preferences.BasePreferences
import java.time.Duration

/** L2: the issue-card form, opened for a retailer the way the loyalty cards list opens it, filled in and sent → the newly issued card comes back to the list; opened again for that retailer, it says the card is issued already. */
@RunWith(RobolectricTestRunner::class)
class L2IssueLoyaltyCardScreenTest {
    companion object {
        // Started before the app is created: the app graph builds its wallet client while starting.
        lateinit var standIn: CardsStandIn
        @BeforeClass @JvmStatic fun start() { standIn = CardsStandIn() }
        @AfterClass @JvmStatic fun stop() = standIn.stop()
    }

    private fun settle(millis: Long = 500) {
        StartRun.idle(millis)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun texts(node: SemanticsNode) = node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text }

    @Test
    fun theFilledFormIssuesTheCardAndHandsItBack() {
        val account = standIn.signUp()
        BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(account.token)

        // The loyalty cards list opens the form for an issuable retailer through this contract.
        val input = AddLoyaltyCardInput.IssueLoyaltyCard(LoyaltyCardTemplate("corner-market", "Corner Market", null, true))
        val intent = AddLoyaltyCardActivity.CONTRACT.createIntent(ApplicationProvider.getApplicationContext(), input)
        val activity = Robolectric.buildActivity(AddLoyaltyCardActivity::class.java, intent).setup().get()
        settle(2_000)
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val screen = host.childFragmentManager.primaryNavigationFragment as IssueLoyaltyCardFragment
        val viewModel = screen.viewModel

        // The retailer's form: its fields and consents, nothing sendable yet.
        val form = (viewModel.uiState.value as IssueCardUiState.Content).state
        assertTrue(form.toString(), form.items.isNotEmpty() && form.consents.isNotEmpty())
        assertEquals(false, viewModel.canSubmit.value)

        // Typed in and ticked through the form's own handlers, as its inputs call them.
        fun fill(name: String) = form.items.forEach { item ->
            OnFilledFieldReference(viewModel)(when (item) {
                is FormItem.FormField.EmailField -> item.copy(value = "ana@example.com")
                is FormItem.FormField.PlainField -> item.copy(value = name)
                is FormItem.FormField.PhoneNumberField -> item.copy(value = "888123456")
                is FormItem.FormField.DropdownField -> item.copy(value = item.values.first().value)
            })
        }
        fun tick(checked: Boolean) = form.consents.forEach { FieldUpdateHandler(screen)(it.copy(checked = checked)) }

        // Not sendable with a one-word name, nor with the required consent unticked; sendable once both are right.
        fill("Ana")
        tick(true)
        settle()
        assertEquals(false, viewModel.canSubmit.value)
        fill("Ana Petrova")
        tick(false)
        settle()
        assertEquals(false, viewModel.canSubmit.value)
        tick(true)
        settle()
        assertEquals(true, viewModel.canSubmit.value)

        // The form's button, pressed the way a tap does.
        val all = nodes(composeRoot(screen.requireView())!!.semanticsOwner.unmergedRootSemanticsNode)
        val button = all.last { it.config.contains(SemanticsActions.OnClick) && nodes(it).any { n -> viewModel.subtitle in texts(n) } }
        assertFalse(button.config.contains(SemanticsProperties.Disabled))
        button.config[SemanticsActions.OnClick].action!!.invoke()
        settle(2_000)

        // The issued card goes back to the list, and the account holds it.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val card = AddLoyaltyCardActivity.CONTRACT.parseResult(Activity.RESULT_OK, shadowOf(activity).resultIntent)!!
        assertTrue(card.toString(), card.issued)
        assertEquals(listOf(card.id), com.google.gson.JsonParser.parseString(account.call("GET", "loyalty-cards", null)).asJsonObject.getAsJsonArray("cards").map { it.asJsonObject["id"].asString })

        // Opened again for that retailer: a dialog says the card is issued already, in place of the form.
        val again = Robolectric.buildActivity(AddLoyaltyCardActivity::class.java, intent).setup().get()
        settle(2_000)
        val dialog = checkNotNull(again.supportFragmentManager.findFragmentByTag("generic-state-fragment")) { "no dialog" }
        assertEquals(listOf(again.getString(R.string.loyalty_card_already_issued), "OK"), composeTexts(dialog.requireView()))
    }
}
