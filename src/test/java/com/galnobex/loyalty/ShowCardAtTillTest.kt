package com.galnobex.loyalty

import android.app.Application
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.databinding.FabRecyclerBinding
import app.databinding.IconLabelBinding
import app.databinding.InputFormBinding
import app.databinding.MultiButtonBinding
import com.galnobex.R
import com.galnobex.cards.CardsStandIn
import com.galnobex.loyalty_cards.capture_card.ui.CaptureLoyaltyCardFragment
import com.galnobex.loyalty_cards.manage_card.edit_card.ui.EditLoyaltyCardFragment
import com.galnobex.loyalty_cards.manage_card.preview.PreviewLoyaltyCardFragment
import com.galnobex.loyalty_cards.manage_card.ui.ManageLoyaltyCardActivity
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.start.tapShown
import com.galnobex.loyalty_cards.domain.model.BarcodeType
import com.galnobex.loyalty_cards.domain.model.toZXingFormat
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.MultiFormatWriter
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Tap a card → its code drawn in the card's barcode format, readable by a till scanner. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShowCardAtTillTest {
    /** Draws the code as the preview does and reads it back as a scanner would. */
    private fun scan(code: String, type: BarcodeType): Pair<String, BarcodeFormat> {
        val matrix = MultiFormatWriter().encode(code, type.toZXingFormat(), 400, 200)
        val pixels = IntArray(matrix.width * matrix.height) { i -> if (matrix.get(i % matrix.width, i / matrix.width)) 0xFF000000.toInt() else -1 }
        val result = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(matrix.width, matrix.height, pixels))))
        return result.text to result.barcodeFormat
    }

    @Test
    fun typesZXingCannotDrawAreShownAsCode128() {
        for (type in listOf(BarcodeType.NUMBER, BarcodeType.UPC_E, BarcodeType.CODE_93, BarcodeType.CODE_128))
            assertEquals(BarcodeFormat.CODE_128, type.toZXingFormat())
        assertEquals("0042 1337" to BarcodeFormat.CODE_128, scan("0042 1337", BarcodeType.NUMBER))
    }

    /** From home: a card touched in the loyalty list shows its preview, whose front and back tiles (no pictures yet) lie in
     *  one place, only the shown one there, and read "Tap to edit card"; a touch on either opens the card's edit form. */
    @Test
    @Config(application = StandInApp::class)
    fun aCardsPreviewTilesOpenItsEditForm() {
        val account = CardsStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server).signUp()
        account.call("POST", "loyalty-cards", """{"cardName":"Gym","code":"4006381333931","codeType":"EAN_13"}""")
        val recycler = DataBindingUtil.getBinding<FabRecyclerBinding>(openLoyaltyPage(account.token).requireView())!!.recycler
        StartRun.idleFor(500)
        val row = (0 until recycler.childCount).mapNotNull { DataBindingUtil.getBinding<IconLabelBinding>(recycler.getChildAt(it)) }
        row.single { it.label.text == "Gym" }.icon.tapShown()
        val manage = StartRun.launch(checkNotNull(StartRun.nextStarted()) { "the card opened nothing" }) as ManageLoyaltyCardActivity
        StartRun.idle(2_000)
        val host = manage.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        fun shown() = host.childFragmentManager.primaryNavigationFragment!!
        for (tile in listOf(InputFormBinding::secondField, InputFormBinding::firstField)) {
            val preview = DataBindingUtil.getBinding<InputFormBinding>((shown() as PreviewLoyaltyCardFragment).requireView())!!
            // The tile turned away is turned round by the shown one's flip; the row shows one tile only.
            if (tile == InputFormBinding::firstField) { preview.secondField.actionButton.tapShown(); StartRun.idleFor(400) }
            assertEquals(listOf("Tap to edit card"), StartRun.texts(preview.secondField.root.parent as View))
            StartRun.tapLabel(tile.get(preview).root, "Tap to edit card")
            StartRun.idle(1_000)
            assertTrue(shown() is EditLoyaltyCardFragment)
            manage.onBackPressedDispatcher.onBackPressed()
            StartRun.idle(1_000)
        }
        // The shown tile's flip turns the card over, in its place, to the other tile (turned away and clear until then),
        // whose flip turns it back.
        val preview = DataBindingUtil.getBinding<InputFormBinding>((shown() as PreviewLoyaltyCardFragment).requireView())!!
        for ((from, to) in listOf(preview.secondField to preview.firstField, preview.firstField to preview.secondField)) {
            from.actionButton.tapShown()
            assertEquals(listOf(from.root.left, from.root.width), listOf(to.root.left, to.root.width))
            StartRun.idleFor(400)
            assertEquals(listOf(View.GONE, 1f, 0f), listOf(from.root.visibility, to.root.alpha, to.root.rotationY))
        }
        // The edit form's flip turns the card to its back, whose photo tile opens the photo camera.
        StartRun.tapLabel(preview.secondField.root, "Tap to edit card")
        StartRun.idle(1_000)
        val edit = DataBindingUtil.getBinding<MultiButtonBinding>(shown().requireView())!!
        edit.loyaltyCardFront.fab.tapShown()
        StartRun.idleFor(400)
        assertEquals(View.GONE, edit.loyaltyCardFront.root.visibility)
        edit.loyaltyCardBack.root.findViewById<View>(R.id.ivEditableCardFront).tapShown()
        StartRun.idle(1_000)
        assertTrue(shown() is CaptureLoyaltyCardFragment)
        // The phone's Back returns from the photo camera to the edit form.
        manage.onBackPressedDispatcher.onBackPressed()
        StartRun.idle(1_000)
        assertTrue(!manage.isFinishing && shown() is EditLoyaltyCardFragment)
    }
}
