package com.galnobex.kyc

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ApplicationProvider
import com.galnobex.R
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
import org.robolectric.annotation.Config
import preferences.BasePreferences

/**
 * K1: verifying the identity as the profile's resubmission opens it: the status screen's verify
 * button, the PEP declaration, the documents needed, the ID capture fed the file the camera would
 * give through the screen's own capture handler, the selfie, the upload, the confirmed personal
 * data and the verification request: the server holds a pending (then verified) verification.
 * (Left out for now: it stops at the ID capture, see left-out.txt; the capture, upload and data steps are still to add.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class K1VerifyIdentityScreenTest {
    private val app = ApplicationProvider.getApplicationContext<StandInApp>()
    private val standIn = TransfersStandIn(app.server)

    @After fun tearDown() = standIn.stop()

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
        target!!.config[click].action!!.invoke()
        StartRun.idle(200)
    }

    @Test
    fun identityDocumentsGoThroughTheScreensToAVerificationRequest() {
        val account = standIn.activated()
        BasePreferences(app).putUserToken(account.token)
        val intent = Intent(app, KYCActivity::class.java).putExtra("key-skip-occupation", true)
        val screen = Robolectric.buildActivity(KYCActivity::class.java, intent).setup().get()
        val host = screen.supportFragmentManager.primaryNavigationFragment as com.galnobex.kyc.ui.KYCNavHostFragment
        fun until(what: () -> Boolean) { val end = System.currentTimeMillis() + 10_000; while (!what() && System.currentTimeMillis() < end) StartRun.idle(200) }
        fun shown() = composeTexts(screen.window.decorView)
        fun find(v: View, t: String): View? = when {
            v is android.widget.TextView && v.isShown && v.text.toString() == t -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), t) }
            else -> null
        }

        until { find(screen.window.decorView, app.getString(R.string.kyc_required_verify_button)) != null }
        find(screen.window.decorView, app.getString(R.string.kyc_required_verify_button))!!.performClick()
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
}
