package com.galnobex.kyc

import com.galnobex.start.tapShown
import android.Manifest
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.camera.video.AudioStats
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.OutputOptions
import androidx.camera.video.OutputResults
import androidx.camera.video.RecordingStats
import androidx.camera.video.VideoRecordEvent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.databinding.ToolbarContentBinding2
import app.kyc.capture.KycVideoCaptureFragment
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.galnobex.R
import com.galnobex.core.camera.video.VideoCaptureFragment
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.galnobex.kyc.ui.KYCActivity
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
import org.robolectric.shadows.ShadowDialog
import preferences.BasePreferences
import java.io.File

/**
 * Verifying the identity from the KYC screen: the status screen's verify button, the occupation,
 * the PEP declaration, the documents needed, then the ID (both sides), address document and selfie capture
 * screens, each fed the recording the camera would give through the screen's own camera handler,
 * the upload to the server and the verification request; the status screen then asks to confirm the
 * personal data, shows the request in review and, back in the foreground, the status the server answers
 * (verified once it has reviewed the request).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class VerifyIdentityScreenTest {
    private val app = ApplicationProvider.getApplicationContext<StandInApp>()
    private val standIn = TransfersStandIn(app.server)

    // The device's Firebase app, as Firebase's start-up provider makes it (the camera reads its remote config); gone after the test.
    private val firebase = if (FirebaseApp.getApps(app).isEmpty())
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("p").build()) else null

    @After fun tearDown() { firebase?.delete(); standIn.stop() }

    private fun composeTexts(view: View): List<String> {
        fun roots(v: View): List<ViewRootForTest> = when (v) {
            is ViewRootForTest -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        return roots(view).flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
            .flatMap { it.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { t -> t.text } }
    }

    /** Taps the control that goes with the shown [text] (itself, a sibling such as a radio button, or an enclosing row). */
    private fun tapBy(view: View, text: String) {
        fun roots(v: View): List<ViewRootForTest> = when (v) {
            is ViewRootForTest -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        val click = androidx.compose.ui.semantics.SemanticsActions.OnClick
        val all = roots(view).flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
        val label = all.first { n -> n.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().any { it.text == text } }
        var at: SemanticsNode? = label
        var target: SemanticsNode? = null
        while (at != null && target == null) {
            target = if (click in at.config) at else at.parent?.children?.firstOrNull { click in it.config }
            at = at.parent
        }
        StartRun.touch(view, target!!)
        StartRun.idle(200)
    }

    private lateinit var screen: androidx.fragment.app.FragmentActivity
    private lateinit var host: com.galnobex.kyc.ui.KYCNavHostFragment

    private fun until(what: () -> Boolean) { val end = System.currentTimeMillis() + 10_000; while (!what() && System.currentTimeMillis() < end) StartRun.idle(200) }
    private fun shown() = composeTexts(screen.window.decorView)
    private fun find(v: View, t: String): View? = when {
        v is android.widget.TextView && v.isShown && v.text.toString() == t -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), t) }
        else -> null
    }
    private fun current() = host.childFragmentManager.fragments.lastOrNull()

    /** A signed-in account of [country] with its profile filled; the camera allowed, uploads under the app's WorkManager. */
    private fun signedIn(country: String) {
        val account = standIn.activated()
        BasePreferences(app).putUserToken(account.token)
        account.call("POST", "user-profile", """{"name":"Ana Petrova","email":"ana@example.com","birthday":"1990-04-02","countryCode":"$country"}""")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The uploads run under WorkManager as this app configures it (an earlier test's WorkManager stays in the process).
        val work = app.workManagerConfiguration
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, work, WorkManagerTaskExecutor(work.taskExecutor), true))
    }

    /** The KYC screen's status step to the documents needed: the verify button, the occupation, the PEP declaration. */
    private fun toDocumentsNeeded(kyc: android.app.Activity) {
        screen = kyc as androidx.fragment.app.FragmentActivity
        host = screen.supportFragmentManager.primaryNavigationFragment as com.galnobex.kyc.ui.KYCNavHostFragment
        until { find(screen.window.decorView, app.getString(R.string.kyc_required_verify_button)) != null }
        find(screen.window.decorView, app.getString(R.string.kyc_required_verify_button))!!.tapShown()
        // The occupation step: a row of the offered list, then Continue (saved on the profile).
        until { find(screen.window.decorView, "Freelancer") != null }
        var row: View? = find(screen.window.decorView, "Freelancer")
        while (row != null && row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as? View
        row!!.tapShown()
        StartRun.idle(300)
        find(screen.window.decorView, app.getString(R.string.button_continue))!!.tapShown()
        until { app.getString(R.string.is_not_pep_status) in shown() }
        tapBy(screen.window.decorView, app.getString(R.string.is_not_pep_status))
        tapBy(screen.window.decorView, app.getString(R.string.aware_of_criminal_liability))
        StartRun.tap(screen.window.decorView, app.getString(R.string.confirm))

        // The documents needed: the national ID.
        until { app.getString(R.string.national_id_other) in shown() }
        assertEquals(R.id.kycDocumentsNeededFragment, host.navController.currentDestination?.id)
        StartRun.tap(screen.window.decorView, app.getString(R.string.lets_go))
        until { host.navController.currentDestination?.id == R.id.kycIDCaptureFragment }
        assertEquals(R.id.kycIDCaptureFragment, host.navController.currentDestination?.id)
    }

    /** Each capture screen: the camera's recording, as CameraX finalizes it, goes to the screen's own handler. */
    private fun record(destination: Int) {
        until { host.navController.currentDestination?.id == destination &&
            (current() as? KycVideoCaptureFragment)?.childFragmentManager?.findFragmentByTag("video-capture-fragment")?.view != null }
        assertEquals(destination, host.navController.currentDestination?.id)
        val capture = current() as KycVideoCaptureFragment
        val file = File(capture.viewModel.outputDir, capture.viewModel.fileName + ".mp4").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(64) { it.toByte() }) }
        val camera = capture.childFragmentManager.findFragmentByTag("video-capture-fragment") as VideoCaptureFragment
        camera.onRecordEvent(finalized(file))
        StartRun.idle(300)
    }

    /** The upload to the request in review: every file reached the server, the personal data is confirmed on the status screen. */
    private fun uploadAndConfirm() {
        until { host.navController.currentDestination?.id == R.id.KYCDocumentsUploadFragment }
        assertEquals(R.id.KYCDocumentsUploadFragment, host.navController.currentDestination?.id)
        // Every file reached the server (the workers' uploads); the verification is requested and the screen says so.
        until { app.getString(R.string.msg_generic_success) in shown() }
        StartRun.tap(screen.window.decorView, app.getString(R.string.close))

        // Back on the status screen: the request waits for the user to confirm the personal data the server holds.
        val mismatch = app.getString(R.string.kyc_data_mismatch_title)
        until { host.navController.currentDestination?.id == R.id.KYCStatusFragment && mismatch in StartRun.texts(screen.window.decorView) }
        assertEquals(R.id.KYCStatusFragment, host.navController.currentDestination?.id)
        assertEquals(mismatch, StartRun.texts(screen.window.decorView).first())
        assertTrue("Ana Petrova" in StartRun.texts(screen.window.decorView))
        // Its confirm button (the status layout's first button) sends the data; the request is then in review.
        DataBindingUtil.findBinding<ToolbarContentBinding2>(current()!!.requireView())!!.header.firstButton.tapShown()
        val inReview = app.getString(R.string.kyc_required_title_verification_in_process)
        until { inReview in StartRun.texts(screen.window.decorView) }
        assertEquals(inReview, StartRun.texts(screen.window.decorView).first())
    }

    @Test
    fun identityDocumentsGoThroughTheScreensToAVerificationRequest() {
        signedIn("GB")
        val intent = KYCActivity.CreateIntent(app, KYCActivity.Input(startedFrom = "My Profile"))
        val controller = Robolectric.buildActivity(KYCActivity::class.java, intent).setup()
        toDocumentsNeeded(controller.get())

        // The front side asks first whether the ID's address matches the address document.
        fun matching() = ShadowDialog.getShownDialogs().filterIsInstance<MaterialDialog>().lastOrNull { it.isShowing }
        until { matching() != null }
        matching()!!.getActionButton(DialogAction.POSITIVE).tapShown()
        record(R.id.kycIDCaptureFragment)
        record(R.id.kycIDCaptureFragment)
        record(R.id.kycStatementCaptureFragment)
        record(R.id.kycSelfieCaptureFragment)
        uploadAndConfirm()

        // The screen's return to the foreground shows the status the server answers once it has reviewed the request.
        controller.pause().resume()
        val done = app.getString(R.string.profileVerificationSuccessTitle)
        until { done in StartRun.texts(screen.window.decorView) }
        assertEquals(done, StartRun.texts(screen.window.decorView).first())
    }

    /** From the profile's verify entry for a user outside GB: both ID sides and a selfie, no address document. */
    @Test
    fun userOutsideGbVerifiesFromTheProfile() {
        signedIn("BG")
        val home = Robolectric.buildActivity(com.galnobex.ui.navigation.view.NavigationActivity::class.java).setup().get()
        StartRun.idle()
        home.findViewById<android.view.View>(R.id.tab_profile).tapShown()
        StartRun.idle(3_000)
        val tab = home.supportFragmentManager.findFragmentById(R.id.nav_host_container) as com.galnobex.profile.ui.ProfileFragment
        val verify = DataBindingUtil.getBinding<app.databinding.ScrollFormBinding>(tab.requireView())!!.generalInfo.verificationButton
        assertTrue(verify.isShown && verify.isEnabled)
        verify.tapShown()
        val opened = StartRun.nextStarted(3_000)!!
        assertEquals(KYCActivity::class.java.name, opened.component!!.className)
        toDocumentsNeeded(StartRun.launch(opened))

        record(R.id.kycIDCaptureFragment)
        record(R.id.kycIDCaptureFragment)
        record(R.id.kycSelfieCaptureFragment)
        uploadAndConfirm()
    }

    /** The event CameraX hands the recording's listener when a recording into [file] ends. */
    private fun finalized(file: File): VideoRecordEvent {
        fun method(c: Class<*>, name: String, vararg types: Class<*>) = c.getDeclaredMethod(name, *types).apply { isAccessible = true }
        val audio = method(AudioStats::class.java, "of", Int::class.java, Throwable::class.java, Double::class.java, Long::class.java)
            .invoke(null, AudioStats.AUDIO_STATE_DISABLED, null, AudioStats.AUDIO_AMPLITUDE_NONE, 0L)
        val stats = method(RecordingStats::class.java, "of", Long::class.java, Long::class.java, AudioStats::class.java).invoke(null, 6_000_000_000L, file.length(), audio)
        val results = method(OutputResults::class.java, "of", Uri::class.java).invoke(null, Uri.fromFile(file))
        return method(VideoRecordEvent::class.java, "finalize", OutputOptions::class.java, RecordingStats::class.java, OutputResults::class.java)
            .invoke(null, FileOutputOptions.Builder(file).build(), stats, results) as VideoRecordEvent
    }
}
