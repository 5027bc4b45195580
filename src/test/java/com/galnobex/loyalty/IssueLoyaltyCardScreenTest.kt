package com.galnobex.loyalty

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.databinding.FabRecyclerBinding
import app.databinding.LoyaltyTemplateBinding
import app.priderel.list.PrideRelFragment
import app.ui.injection.LoyaltyCardTemplateOptionsBottomSheet
import com.galnobex.R
import com.galnobex.cards.CardsStandIn
import com.galnobex.loyalty_cards.add_card.ui.AddLoyaltyCardActivity
import com.galnobex.loyalty_cards.issue_card.ui.IssueLoyaltyCardFragment
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.start.tapShown
import com.galnobex.transfers.tap
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** From home: an issuing retailer's sheet → its form, filled in and sent → a newly issued card; asked again for that retailer, a dialog says the card is issued already. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class IssueLoyaltyCardScreenTest {

    /** The loyalty [page]'s "+" → the picker → [retailer]'s row → its sheet's "Get a new card": the picker's activity. */
    private fun getANewCard(page: PrideRelFragment, retailer: String): AddLoyaltyCardActivity {
        tap(DataBindingUtil.getBinding<FabRecyclerBinding>(page.requireView())!!.btnCreate)
        val activity = StartRun.launch(checkNotNull(StartRun.nextStarted()) { "+ opened nothing" }) as AddLoyaltyCardActivity
        StartRun.idle(2_000)
        val picker = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single().childFragmentManager.primaryNavigationFragment!!
        val list = DataBindingUtil.getBinding<LoyaltyTemplateBinding>(picker.requireView())!!.itemsList
        StartRun.idleFor(500)
        val names = ArrayList<View>().also { list.findViewsWithText(it, retailer, View.FIND_VIEWS_WITH_TEXT) }
        tap(names.single().parent as View)
        StartRun.idle(1_000)
        val sheet = picker.childFragmentManager.fragments.filterIsInstance<LoyaltyCardTemplateOptionsBottomSheet>().single()
        sheet.requireView().findViewById<View>(R.id.tvIssueNewCard).tapShown()
        StartRun.idle(2_000)
        return activity
    }

    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun nodes(f: Fragment): List<SemanticsNode> = composeRoot(f.requireView())!!.semanticsOwner.getAllSemanticsNodes(false)

    private fun enabled(button: String, f: Fragment): Boolean {
        // The last one: the toolbar's title may read the same.
        var node: SemanticsNode? = nodes(f).last { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == button }
        while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        return node.config.getOrNull(SemanticsProperties.Disabled) == null
    }

    @Test
    fun theFormFromTheSheetIssuesTheCardAndSaysSoWhenAskedAgain() {
        val account = CardsStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server).signUp()
        val page = openLoyaltyPage(account.token)
        val activity = getANewCard(page, "Corner Market")
        val form = StartRun.fragments(activity.supportFragmentManager).filterIsInstance<IssueLoyaltyCardFragment>().single()
        val issue = activity.getString(R.string.issue_loyalty_card)
        assertFalse(enabled(issue, form))

        // Each field is touched at its middle, which focuses it, then typed in as it takes text (name, e-mail; the phone
        // comes filled in), the terms box ticked with a tap.
        fun fields() = nodes(form).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        fun touch(index: Int) {
            StartRun.touch(form.requireView(), fields()[index])
            assertEquals(listOf(index), fields().indices.filter { fields()[it].config.getOrNull(SemanticsProperties.Focused) == true })
        }
        fun type(index: Int, text: String) {
            touch(index)
            fields()[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
            StartRun.idle(300)
        }
        fun tapTerms() {
            nodes(form).single { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
                .let { StartRun.touch(form.requireView(), it) }
            StartRun.idle(300)
        }
        type(0, "Ana")
        type(1, "ana@example.com")
        touch(2)
        tapTerms()
        // Not sendable with a one-word name, nor with the terms box unticked again; sendable once both are right.
        assertFalse(enabled(issue, form))
        type(0, "Ana Petrova")
        assertTrue(enabled(issue, form))
        tapTerms()
        assertFalse(enabled(issue, form))
        tapTerms()
        assertTrue(enabled(issue, form))
        StartRun.tap(form.requireView(), issue)
        StartRun.idle(2_000)

        // The issued card goes back to the list, and the account holds it.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val card = JsonParser.parseString(account.call("GET", "loyalty-cards", null)).asJsonObject.getAsJsonArray("cards").single().asJsonObject
        assertEquals("Corner Market" to true, card["cardName"].asString to card["issued"].asBoolean)

        // Asked again for that retailer: a dialog says the card is issued already, in place of the form, and stays until OK.
        val again = getANewCard(page, "Corner Market")
        StartRun.idleFor(2_000)
        val dialog = checkNotNull(StartRun.fragments(again.supportFragmentManager).firstOrNull { it.tag == "generic-state-fragment" && it.isAdded }) { "no dialog" }
        assertEquals(listOf(again.getString(R.string.loyalty_card_already_issued), "OK"), composeTexts(dialog.requireView()))
        StartRun.tap(dialog.requireView(), "OK")
        StartRun.idle(500)
        assertNull(StartRun.fragments(again.supportFragmentManager).firstOrNull { it.tag == "generic-state-fragment" && it.isAdded })
    }
}
