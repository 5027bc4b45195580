package com.galnobex.loyalty

import org.junit.Assert.assertEquals
import org.junit.Test
import android.graphics.drawable.BitmapDrawable
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.databinding.FabRecyclerBinding
import app.databinding.IconLabelBinding
import app.databinding.ImageTextBaseBinding
import app.databinding.InputFormBinding
import app.databinding.MultiButtonBinding
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.galnobex.R
import com.galnobex.cards.CardsStandIn
import com.galnobex.loyalty_cards.manage_card.edit_card.ui.EditLoyaltyCardFragment
import com.galnobex.loyalty_cards.manage_card.preview.FullscreenBarcodeActivity
import com.galnobex.loyalty_cards.manage_card.preview.PreviewLoyaltyCardFragment
import com.galnobex.loyalty_cards.manage_card.ui.ManageLoyaltyCardActivity
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.transfers.tap
import com.google.gson.JsonParser
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class OrganiseCardsTest {
    /** From home: a card tapped in the loyalty list shows its barcode, full screen too; its edit form saves a new name, and it is deleted. */
    @Test
    fun aCardTappedInTheListIsShownAndDeleted() {
        // The account is made on the server this test's `StandInApp` started, so the app under
        // test and the seeding calls reach the same data.
        val account = CardsStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server).signUp()
        account.call("POST", "loyalty-cards", """{"cardName":"Gym","code":"4006381333931","codeType":"EAN_13"}""")
        // The list is fetched anew on each call, so the checks after saving and after deleting see
        // the server's state at that moment.
        fun cards() = JsonParser.parseString(account.call("GET", "loyalty-cards", null)).asJsonObject.getAsJsonArray("cards")
        val recycler = DataBindingUtil.getBinding<FabRecyclerBinding>(openLoyaltyPage(account.token).requireView())!!.recycler
        StartRun.idleFor(500)
        // Only rows laid out as children are checked, and `mapNotNull` skips any child without an
        // `IconLabelBinding`, so `single` fails unless exactly one bound row reads "Gym".
        val row = (0 until recycler.childCount).mapNotNull { DataBindingUtil.getBinding<IconLabelBinding>(recycler.getChildAt(it)) }
        tap(row.single { it.label.text == "Gym" }.icon)
        // A tap only records the activity it asks for; the test launches it itself, and
        // `checkNotNull` fails with the message when the tap started nothing.
        val manage = StartRun.launch(checkNotNull(StartRun.nextStarted()) { "the card opened nothing" }) as ManageLoyaltyCardActivity
        StartRun.idle(2_000)
        val host = manage.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        // This is read again on every use because each navigation swaps the primary fragment, so a
        // kept reference would go stale.
        fun shown() = host.childFragmentManager.primaryNavigationFragment!!

        // The preview draws the card's barcode; tapped, it opens full screen with the number under it.
        val preview = DataBindingUtil.getBinding<InputFormBinding>((shown() as PreviewLoyaltyCardFragment).requireView())!!
        // `as?` gives null when the drawable is not a bitmap, so this fails both when no barcode
        // is drawn and when a different drawable is shown.
        assertNotNull((preview.icon.drawable as? BitmapDrawable)?.bitmap)
        tap(preview.icon)
        val full = StartRun.launch(checkNotNull(StartRun.nextStarted()) { "the barcode opened nothing" }) as FullscreenBarcodeActivity
        StartRun.idle(1_000)
        // The binding is on the first child of the activity's content frame, the root of the
        // layout it inflated.
        val fullBinding = DataBindingUtil.getBinding<ImageTextBaseBinding>(full.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))!!
        // The full screen shows the number seeded at sign-up.
        assertEquals("4006381333931", fullBinding.titleText.text.toString())
        assertNotNull((fullBinding.logoImage.drawable as? BitmapDrawable)?.bitmap)

        // The toolbar's edit opens the form on the card's name; saved, the new name is the card's and the preview returns.
        assertTrue(preview.toolbar.menu.performIdentifierAction(R.id.action_edit, 0))
        StartRun.idle(1_000)
        val edit = DataBindingUtil.getBinding<MultiButtonBinding>((shown() as EditLoyaltyCardFragment).requireView())!!
        assertEquals("Gym", edit.centerView.mFirstInput.text.toString())
        edit.centerView.mFirstInput.setText("City Gym")
        StartRun.idle(500)
        tap(edit.button)
        StartRun.idle(2_000)
        // A single card was seeded, so index 0 is that card; this checks that the rename reached
        // the server.
        assertEquals("City Gym", cards()[0].asJsonObject["cardName"].asString)

        // Delete, confirmed: the card is gone and the screen closes for the list to reload.
        val again = DataBindingUtil.getBinding<InputFormBinding>((shown() as PreviewLoyaltyCardFragment).requireView())!!
        // Binding again is needed because returning to the preview gives it a new view.
        assertTrue(again.toolbar.menu.performIdentifierAction(R.id.action_delete, 0))
        StartRun.idle(500)
        // The delete asks for confirmation in a dialog, and the positive button confirms it.
        tap((ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE))
        StartRun.idle(2_000)
        assertEquals(0, cards().size())
        assertTrue(manage.isFinishing)
    }
}
