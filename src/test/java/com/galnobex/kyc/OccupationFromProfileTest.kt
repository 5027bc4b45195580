package com.galnobex.kyc

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.galnobex.R
import com.galnobex.cards.CardsStandIn
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.start.tapShown
import com.galnobex.ui.settings.profile.MyProfileActivity
import com.galnobex.ui.settings.profile.occupation.UserOccupationActivity
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.BasePreferences

/**
 * From my profile: the occupation row opens the occupation screen, where the chosen occupation is saved and the
 * screen closes (or, for a profile that cannot take it, the error shows); the KYC flow's occupation step starts from it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class OccupationFromProfileTest {
    private val app = ApplicationProvider.getApplicationContext<StandInApp>()
    private val standIn = CardsStandIn(app.server)

    @After fun tearDown() = standIn.stop()

    /**
     * Searches depth-first for the first shown TextView whose text matches exactly. Hidden views
     * are skipped, so an off-screen copy of the same text cannot match.
     */
    private fun find(v: View, text: String): View? = when {
        v is TextView && v.isShown && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }

    /**
     * A disabled or hidden view fails the assertion at once, instead of a tap that silently does
     * nothing. The 1 s idle lets the click's work run.
     */
    private fun tap(view: View) {
        assertTrue(view.isShown && view.isEnabled)
        view.tapShown()
        StartRun.idle(1_000)
    }

    /** My profile's occupation row → the occupation screen, where Freelancer is tapped, then Save. */
    private fun chooseFreelancer(): android.app.Activity {
        val profile = Robolectric.buildActivity(MyProfileActivity::class.java).setup().get()
        StartRun.idle(3_000)
        tap(profile.binding.occupationLayout)
        // Waits up to 3 s for the activity the row's tap started. StartRun.launch then creates it,
        // because it is not created on its own.
        val opened = StartRun.nextStarted(3_000)!!
        assertEquals(UserOccupationActivity::class.java.name, opened.component!!.className)

        val screen = StartRun.launch(opened)
        StartRun.idle(3_000)
        val root = screen.window.decorView
        var row: View? = find(root, app.getString(R.string.FREELANCER))
        // Climbs from the label up to the RecyclerView's direct child, which is the clickable row.
        // If the label is missing, row is null and row!! throws.
        while (row != null && row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as? View
        tap(row!!)
        tap(find(root, app.getString(R.string.save))!!)
        return screen
    }

    @Test
    fun occupationChosenFromMyProfileIsSaved() {
        val account = standIn.signUp()
        // The profile is complete and starts with a different occupation, so reading FREELANCER
        // afterwards shows the screen wrote it.
        account.call("PUT", "user-profile", """{"countryCode":"BG","email":"maria@example.org","name":"Maria Petrova","birthday":"1990-04-12","occupation":"MEDICAL_SERVICES"}""")
        // The token must be stored before chooseFreelancer builds the screens, because they call
        // the server with it.
        BasePreferences(app).putUserToken(account.token)
        val screen = chooseFreelancer()

        val saved = JsonParser.parseString(account.call("GET", "user-profile", null)).asJsonObject
        assertEquals("FREELANCER", saved.get("occupation").asString)
        assertTrue(screen.isFinishing)
    }

    /** A profile still missing its name, e-mail or birth date cannot take the occupation: the error shows, the screen stays, nothing is saved. */
    @Test
    fun occupationOfAnIncompleteProfileIsNotSaved() {
        // No PUT here: the profile has no name, e-mail or birth date.
        val account = standIn.signUp()
        BasePreferences(app).putUserToken(account.token)
        val screen = chooseFreelancer() as androidx.fragment.app.FragmentActivity

        // Collects the texts of every dialog fragment that is showing. The assertion's message
        // prints them if the error text is missing.
        val shown = StartRun.fragments(screen.supportFragmentManager).filterIsInstance<androidx.fragment.app.DialogFragment>()
            .filter { it.dialog?.isShowing == true }.flatMap { StartRun.texts(it.dialog!!.window!!.decorView) }
        assertTrue(shown.toString(), app.getString(R.string.msg_generic_error) in shown)
        assertFalse(screen.isFinishing)
        // The occupation passes as unsaved whether it is absent or JSON null.
        assertTrue(JsonParser.parseString(account.call("GET", "user-profile", null)).asJsonObject.get("occupation")?.isJsonNull ?: true)
    }

    /** The occupation on the profile comes preselected in the KYC flow's occupation step (its status screen's verify button). */
    @Test
    fun profilesOccupationIsPreselectedInTheKycStep() {
        val account = standIn.signUp()
        account.call("PUT", "user-profile", """{"countryCode":"BG","email":"maria@example.org","name":"Maria Petrova","birthday":"1990-04-12","occupation":"FREELANCER"}""")
        BasePreferences(app).putUserToken(account.token)
        val intent = com.galnobex.kyc.ui.KYCActivity.CreateIntent(app, com.galnobex.kyc.ui.KYCActivity.Input(startedFrom = "My Profile"))
        val root = Robolectric.buildActivity(com.galnobex.kyc.ui.KYCActivity::class.java, intent).setup().get().window.decorView
        // Polls for up to 10 s, idling 200 ms per round. It returns at the deadline without
        // failing, so the assertion that follows decides the result.
        fun until(what: () -> Boolean) { val end = System.currentTimeMillis() + 10_000; while (!what() && System.currentTimeMillis() < end) StartRun.idle(200) }
        fun row(text: String): View? {
            var row: View? = find(root, text)
            while (row != null && row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as? View
            return row
        }
        until { find(root, app.getString(R.string.kyc_required_verify_button)) != null }
        tap(find(root, app.getString(R.string.kyc_required_verify_button))!!)
        // Waits for the preselection, which can arrive after the occupation list is first shown.
        until { row(app.getString(R.string.FREELANCER))?.isSelected == true }
        assertTrue(row(app.getString(R.string.FREELANCER))!!.isSelected)
    }
}
