package com.galnobex.kyc

import com.galnobex.start.tapShown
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
import com.google.gson.JsonParser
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
 * The PEP declaration as the verification opens it from the status screen: the yes/no choice
 * and the liability confirmation, the PEP category list its link opens (from the server), and the
 * confirmed declaration, sent to the server, moving the verification on to the documents step.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class PepScreenTest {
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

    /** Taps the control that goes with the shown [text] (itself, the radio button before it, or an enclosing row). */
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
            val node: SemanticsNode = at
            // A label's control is the one just before it in its row (a radio button, a check box), else the first.
            target = if (click in node.config) node else node.parent?.children?.let { kids ->
                kids.take(kids.indexOfFirst { it.id == node.id }).lastOrNull { click in it.config } ?: kids.firstOrNull { click in it.config }
            }
            at = node.parent
        }
        StartRun.touch(view, target!!)
        StartRun.idle(200)
    }

    /**
     * The link that the shown text [text] carries on its words [part], as the screen draws it: what a tap on
     * those words hands to the screen's handler (a tap itself can't be aimed here: Robolectric's text
     * metrics put no character under a point).
     */
    private fun linkOn(view: View, text: String, part: String): String {
        fun roots(v: View): List<ViewRootForTest> = when (v) {
            is ViewRootForTest -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        val shown = roots(view).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .flatMap { it.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty() }.first { it.text == text }
        val start = shown.text.indexOf(part)
        assertTrue("\"$part\" is not in \"$text\"", start >= 0)
        return shown.getStringAnnotations("URI_ANNOTATION", start, start + part.length).single().item
    }

    @Test
    fun declarationOpensItsCategoriesAndMovesTheVerificationOn() {
        val account = standIn.activated()
        BasePreferences(app).putUserToken(account.token)
        // As the profile opens a resubmission (occupation already given).
        val intent = Intent(app, KYCActivity::class.java).putExtra("key-skip-occupation", true)
        val screen = Robolectric.buildActivity(KYCActivity::class.java, intent).setup().get()
        val host = screen.supportFragmentManager.primaryNavigationFragment as com.galnobex.kyc.ui.KYCNavHostFragment
        fun until(what: () -> Boolean) { val end = System.currentTimeMillis() + 10_000; while (!what() && System.currentTimeMillis() < end) StartRun.idle(200) }
        fun shown() = composeTexts(screen.window.decorView)

        // The status screen's verify button: the server asks for a PEP declaration.
        until { app.getString(R.string.kyc_required_verify_button) in StartRun.texts(screen.window.decorView) }
        fun find(v: View, t: String): View? = when {
            v is android.widget.TextView && v.isShown && v.text.toString() == t -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), t) }
            else -> null
        }
        find(screen.window.decorView, app.getString(R.string.kyc_required_verify_button))!!.tapShown()
        until { app.getString(R.string.is_pep_status) in shown() }
        assertEquals(R.id.sydaVikFragment, host.navController.currentDestination?.id)
        assertTrue(shown().containsAll(listOf(app.getString(R.string.is_not_pep_status), app.getString(R.string.aware_of_criminal_liability))))

        // The "politically exposed person" link in the title (its handler, as a tap on the link's words calls it) opens the category list.
        val declaration = host.childFragmentManager.fragments.filterIsInstance<com.galnobex.kyc.pep.declaration.ui.SydaVikFragment>().single()
        declaration.viewModel.onHyperlinkClicked(linkOn(screen.window.decorView, app.getString(R.string.pep_status_declaration_title), app.getString(R.string.politically_exposed_person)))
        fun categories() = host.childFragmentManager.fragments.filterIsInstance<com.galnobex.kyc.pep.categories.ui.MitaVioListFragment>()
            .singleOrNull()?.viewModel?.categories?.value.orEmpty()
        until { "MINISTER" in categories() }
        assertEquals(R.id.mitaVioListFragment, host.navController.currentDestination?.id)
        assertTrue(shown().toString(), app.getString(R.string.politically_exposed_person_categories) in shown())
        assertTrue(categories().toString(), categories().containsAll(listOf("HEAD_OF_STATE", "MINISTER")))
        // The user goes back to the declaration.
        screen.onBackPressedDispatcher.onBackPressed()
        until { app.getString(R.string.is_pep_status) in shown() }

        // "I am a PEP", aware of the liability, confirm: the verification goes on to the documents.
        tapBy(screen.window.decorView, app.getString(R.string.is_pep_status))
        tapBy(screen.window.decorView, app.getString(R.string.aware_of_criminal_liability))
        StartRun.tap(screen.window.decorView, app.getString(R.string.confirm))
        until { host.navController.currentDestination?.id == R.id.kycDocumentsNeededFragment }
        assertEquals(R.id.kycDocumentsNeededFragment, host.navController.currentDestination?.id)
        // The declaration reached the server first: the profile holds it.
        val declared = JsonParser.parseString(account.call("GET", "user-profile", null)).asJsonObject.getAsJsonObject("pep")
        assertTrue(declared.get("pep").asBoolean)
        assertTrue(declared.get("acceptedCriminalLiability").asBoolean)
    }
}
