package com.galnobex.loyalty

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.hardware.Camera
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.view.View
import android.view.ViewGroup
import android.graphics.Bitmap
import java.io.File
import com.galnobex.loyalty_cards.ui.CustomCropFragment
import java.io.ByteArrayOutputStream
import java.lang.reflect.Proxy
import android.opengl.GLSurfaceView
import javax.microedition.khronos.opengles.GL10
import org.robolectric.util.ReflectionHelpers
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.databinding.CameraBinding
import com.galnobex.R
import app.databinding.ToolbarSectionBinding
import com.galnobex.loyalty_cards.add_card.ui.AddLoyaltyCardActivity
import com.galnobex.loyalty_cards.add_card.ui.AddLoyaltyCardFragment
import com.galnobex.loyalty_cards.domain.AddLoyaltyCardInput
import com.galnobex.loyalty_cards.scan_barcode.domain.model.LoyaltyCardBarcode
import com.galnobex.loyalty_cards.scan_barcode.ui.ScanBarcodeActivity
import com.galnobex.loyalty_cards.scan_barcode.ui.ScanBarcodeFragment
import com.galnobex.start.ProcessStandInApp
import com.galnobex.start.StartRun
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamcorderProfile
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.otaliastudios.cameraview.CameraView
import com.galnobex.loyalty_cards.capture_card.ui.CaptureLoyaltyCardFragment
import preferences.BasePreferences
import com.google.gson.JsonParser
import com.galnobex.loyalty_cards.domain.model.LoyaltyCardTemplate
import com.galnobex.loyalty_cards.domain.model.BarcodeType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import app.databinding.FabRecyclerBinding
import app.databinding.LoyaltyTemplateBinding
import com.galnobex.transfers.tap
import com.galnobex.cards.CardsStandIn
import com.galnobex.loyalty_cards.template.ui.PrideRelTemplatesFragment
import app.ui.injection.LoyaltyCardTemplateOptionsBottomSheet
import com.galnobex.start.StandInApp
import com.galnobex.start.tapShown
import app.databinding.ImageViewBinding
import app.priderel.list.LoyaltyCardListAdapter
import app.priderel.list.LoyaltyCardListItem
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Pick a retailer template, scan or type its barcode → a saved loyalty card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddLoyaltyCardTest {
    private val standIn = LoyaltyStandIn()

    @After
    fun stop() = standIn.stop()

    /** The scan path: the add-card form's scan button, the scanner's barcode handed back → the card saved with that code and format. */
    @Test
    @Config(application = ProcessStandInApp::class)
    fun theFormsScannerFillsTheCardThatIsSaved() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        BasePreferences(context).putUserToken(standIn.token)
        val template = LoyaltyCardTemplate("book-nook", "Book Nook", null, false)
        val intent = AddLoyaltyCardActivity.CONTRACT.createIntent(context, AddLoyaltyCardInput.AddLoyaltyCard(template, true))
        val activity = Robolectric.buildActivity(AddLoyaltyCardActivity::class.java, intent).setup().get()
        StartRun.idle(500)
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()

        // The camera screen opens first; its button goes on to the form without a barcode.
        DataBindingUtil.findBinding<CameraBinding>(host.childFragmentManager.primaryNavigationFragment!!.requireView())!!.mActionButton.tapShown()
        StartRun.idle(500)
        val form = host.childFragmentManager.primaryNavigationFragment as AddLoyaltyCardFragment
        val binding = DataBindingUtil.findBinding<ToolbarSectionBinding>(form.requireView())!!

        // The number field's scan icon opens the scanner; its camera's frame reader hands it a barcode, which comes back to the form.
        binding.mFooterSection.mFirstLayout.findViewById<android.view.View>(com.google.android.material.R.id.text_input_end_icon).tapShown()
        StartRun.idle(200)
        val scan = shadowOf(activity).nextStartedActivityForResult
        val scanner = StartRun.launch(scan.intent) as ScanBarcodeActivity
        StartRun.idle(200)
        val camera = scanner.supportFragmentManager.fragments.single().childFragmentManager.fragments.single() as ScanBarcodeFragment
        camera.viewModel.onBarcodeScanned(LoyaltyCardBarcode("5901234123457", BarcodeType.EAN_13))
        StartRun.idle(200)
        assertTrue(scanner.isFinishing)
        shadowOf(activity).receiveResult(scan.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        StartRun.idle(200)
        assertEquals("5901234123457", binding.viewModel.barcodeValue.value)

        // Saved: the account holds the card with the scanned code and its format.
        binding.mPrimaryButton.tapShown()
        StartRun.idle(2_000)
        val card = JsonParser.parseString(standIn.call("GET", "loyalty-cards", null)).asJsonObject.getAsJsonArray("cards").single().asJsonObject
        assertEquals("5901234123457" to "EAN_13", card["code"].asString to card["codeType"].asString)
        assertEquals("Book Nook" to false, card["cardName"].asString to card["custom"].asBoolean)
    }

    /** From home: the loyalty page's "+" opens the retailer picker; a retailer chosen there (linked from an issuing one's sheet) and a typed number make a saved card. */
    @Test
    @Config(application = StandInApp::class)
    fun fromHomeACardIsAddedFromThePickerWithATypedNumber() {
        val account = CardsStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server).signUp()
        val page = openLoyaltyPage(account.token)
        val cards = DataBindingUtil.getBinding<FabRecyclerBinding>(page.requireView())!!
        // The empty page's retailer tiles: Corner Market's tile (it issues cards) tapped offers both options, each with a
        // size on screen; the sheet is closed again.
        StartRun.idleFor(1_000)
        val at = (cards.recycler.adapter as LoyaltyCardListAdapter).currentList.indexOfFirst { (it as? LoyaltyCardListItem.EmptyStateItem)?.template?.title == "Corner Market" }
        val tile = checkNotNull(cards.recycler.findViewHolderForAdapterPosition(at)) { "no Corner Market tile shown" }
        DataBindingUtil.getBinding<ImageViewBinding>(tile.itemView)!!.divider.tapShown()
        StartRun.idleFor(1_000)
        val options = page.childFragmentManager.fragments.filterIsInstance<LoyaltyCardTemplateOptionsBottomSheet>().single()
        assertEquals(listOf("Corner Market", "Link my card", "Get a new card"), StartRun.texts(options.requireView()))
        for (id in listOf(com.galnobex.R.id.tvLinkExistingCard, com.galnobex.R.id.tvIssueNewCard))
            assertTrue(options.requireView().findViewById<android.view.View>(id).run { width > 0 && height > 0 })
        options.requireDialog().onBackPressed()
        StartRun.idle(500)
        cards.btnCreate.tapShown()
        val activity = StartRun.launch(checkNotNull(StartRun.nextStarted()) { "+ opened nothing" }) as AddLoyaltyCardActivity
        StartRun.idle(2_000)
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        fun shown() = host.childFragmentManager.primaryNavigationFragment!!
        assertTrue(shown() is PrideRelTemplatesFragment)

        // The picker lists the retailers, the popular ones first, then the custom card row and the others;
        // a tap on Corner Market's row (it issues cards) opens its options sheet, whose "Link my card" goes on to
        // the camera screen, whose button opens the form.
        val list = DataBindingUtil.getBinding<LoyaltyTemplateBinding>(shown().requireView())!!.itemsList
        StartRun.idleFor(500)
        assertEquals(listOf("Most popular", "Corner Market", "Get a new card", "Book Nook", "Other", "Other card", "Fuel Stop"), StartRun.texts(list))
        val names = ArrayList<android.view.View>().also { list.findViewsWithText(it, "Corner Market", android.view.View.FIND_VIEWS_WITH_TEXT) }
        tap(names.single().parent as android.view.View)
        StartRun.idle(1_000)
        val sheet = shown().childFragmentManager.fragments.filterIsInstance<LoyaltyCardTemplateOptionsBottomSheet>().single()
        assertEquals(listOf("Corner Market", "Link my card", "Get a new card"), StartRun.texts(sheet.requireView()))
        sheet.requireView().findViewById<android.view.View>(com.galnobex.R.id.tvLinkExistingCard).tapShown()
        StartRun.idle(1_000)
        tap(DataBindingUtil.findBinding<CameraBinding>(shown().requireView())!!.mActionButton)
        StartRun.idle(1_000)
        // System Back leaves the form for the camera screen, whose button opens the form again.
        activity.onBackPressedDispatcher.onBackPressed()
        StartRun.idle(1_000)
        assertTrue(shown() is ScanBarcodeFragment)
        tap(DataBindingUtil.findBinding<CameraBinding>(shown().requireView())!!.mActionButton)
        StartRun.idle(1_000)

        // The typed card number reaches the form's view model and is saved with the card.
        val form = DataBindingUtil.findBinding<ToolbarSectionBinding>((shown() as AddLoyaltyCardFragment).requireView())!!
        form.mFooterSection.mFirstLayout.editText!!.setText("4006381333931")
        assertEquals("4006381333931", form.viewModel.barcodeValue.value)
        tap(form.mPrimaryButton)
        StartRun.idle(2_000)
        val card = com.google.gson.JsonParser.parseString(account.call("GET", "loyalty-cards", null)).asJsonObject.getAsJsonArray("cards").single().asJsonObject
        assertEquals("4006381333931" to false, card.get("code").asString to card.get("issued").asBoolean)

        // Again from the page: Book Nook's row opens the card camera, which asks for camera access: Allow, then the
        // system's allow, and the camera opens. Its button goes on to the form, whose photo tile (the card's front, its
        // picture in the tile) opens the photo camera, open at once.
        cards.btnCreate.tapShown()
        val again = StartRun.launch(checkNotNull(StartRun.nextStarted()) { "+ opened nothing" }) as AddLoyaltyCardActivity
        StartRun.idle(2_000)
        fun screen() = again.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single().childFragmentManager.primaryNavigationFragment!!
        StartRun.tapLabel(DataBindingUtil.getBinding<LoyaltyTemplateBinding>(screen().requireView())!!.itemsList, "Book Nook")
        StartRun.idle(1_000)
        assertTrue(screen() is ScanBarcodeFragment)
        allowCamera(again)
        assertTrue(screen().requireView().findViewById<CameraView>(com.galnobex.R.id.camera_view).isOpened)
        DataBindingUtil.findBinding<CameraBinding>(screen().requireView())!!.mActionButton.tapShown()
        StartRun.idle(1_000)
        DataBindingUtil.findBinding<ToolbarSectionBinding>(screen().requireView())!!.mLeftSection.root.findViewById<android.view.View>(com.galnobex.R.id.ivEditableCardFront).tapShown()
        StartRun.idle(1_000)
        assertTrue(screen() is CaptureLoyaltyCardFragment)
        assertTrue(screen().requireView().findViewById<CameraView>(com.galnobex.R.id.camera_view).isOpened)
        // The phone's Back returns from the photo camera to the form.
        again.onBackPressedDispatcher.onBackPressed()
        StartRun.idle(1_000)
        assertTrue(!again.isFinishing && DataBindingUtil.findBinding<ToolbarSectionBinding>(screen().requireView()) != null)
        // The flip turns the card to its back (the front gone once turned), whose photo tile opens the photo camera.
        val sides = DataBindingUtil.findBinding<ToolbarSectionBinding>(screen().requireView())!!
        sides.mLeftSection.fab.tapShown()
        StartRun.idleFor(400)
        assertEquals(View.GONE, sides.mLeftSection.root.visibility)
        sides.mHeaderSection.root.findViewById<View>(R.id.ivEditableCardFront).tapShown()
        StartRun.idle(1_000)
        assertTrue(screen() is CaptureLoyaltyCardFragment)
        // The preview's surface comes up as the GL thread gives it (this host has no EGL to run that thread), so the
        // camera previews; the shutter takes a picture, whose JPEG the camera hands back.
        val cameraView = screen().requireView().findViewById<CameraView>(R.id.camera_view)
        fun glView(v: View): GLSurfaceView? = v as? GLSurfaceView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { glView(g.getChildAt(it)) } }
        val surface = glView(cameraView)!!
        val gl = Proxy.newProxyInstance(GL10::class.java.classLoader, arrayOf(GL10::class.java)) { _, _, _ -> null } as GL10
        ReflectionHelpers.getField<GLSurfaceView.Renderer>(surface, "mRenderer").run { onSurfaceCreated(gl, null); onSurfaceChanged(gl, surface.width, surface.height) }
        StartRun.idle(1_000)
        screen().requireView().findViewById<View>(R.id.ivCaptureLoyaltyCard).tapShown()
        StartRun.idle(500)
        val camera = ReflectionHelpers.getField<Camera>(ReflectionHelpers.getField<Any>(cameraView, "mCameraEngine"), "mCamera")
        val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(160, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        ReflectionHelpers.getField<Camera.PictureCallback>(camera, "mJpegCallback").onPictureTaken(jpeg, camera)
        StartRun.idle(2_000)
        // The picture opens in the crop screen, whose Save brings the cropped picture to the form's back tile (its
        // picture, the crop's saved file).
        assertTrue(screen() is CustomCropFragment)
        screen().requireView().findViewById<View>(R.id.save_button).tapShown()
        StartRun.idle(2_000)
        val back = DataBindingUtil.findBinding<ToolbarSectionBinding>(screen().requireView())!!
        assertTrue(File(back.viewModel.backUri!!.path!!).length() > 0)
    }

    /** The camera screen's access dialog answered Allow, then the system's request allowed, as a user does (the phone has a
     *  back camera). */
    private fun allowCamera(activity: AddLoyaltyCardActivity) {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_1080P, ShadowCamcorderProfile.createProfile(30, CamcorderProfile.QUALITY_1080P, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264, 10_000_000, 30, 1920, 1080, MediaRecorder.AudioEncoder.AAC, 96_000, 48_000, 2))
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).tapShown()
        StartRun.idle(500)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        StartRun.idle(1_000)
    }

    /** The picker when the retailers cannot be fetched: an error dialog over the list's loading rows. */
    @Test
    @Config(application = StandInApp::class)
    fun thePickerSaysSoWhenTheRetailersCannotBeFetched() {
        val app = ApplicationProvider.getApplicationContext<StandInApp>()
        val add = DataBindingUtil.getBinding<FabRecyclerBinding>(openLoyaltyPage(CardsStandIn(app.server).signUp().token).requireView())!!.btnCreate
        app.server.stop()
        tap(add)
        val activity = StartRun.launch(checkNotNull(StartRun.nextStarted()) { "+ opened nothing" }) as AddLoyaltyCardActivity
        StartRun.idle(2_000)
        val picker = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single().childFragmentManager.primaryNavigationFragment!!
        val dialog = checkNotNull(picker.childFragmentManager.findFragmentByTag("generic-state-fragment")) { "no error shown" }
        assertEquals(listOf("No internet connection", "OK"), composeTexts(dialog.requireView()))
        assertEquals(listOf("Most popular"), StartRun.texts(DataBindingUtil.getBinding<LoyaltyTemplateBinding>(picker.requireView())!!.itemsList))
    }
}
