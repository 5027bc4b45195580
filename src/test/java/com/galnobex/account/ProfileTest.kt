package com.galnobex.account

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.galnobex.R
import com.galnobex.profile.ui.ProfileFragment
import app.databinding.ScrollFormBinding
import com.galnobex.cards.CardsStandIn
import com.galnobex.core.daldalix.GenericErrorFragment
import com.galnobex.more_details.ui.MoreDetailsActivity
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.start.tapShown
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.ui.settings.profile.MyProfileActivity
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import preferences.BasePreferences

/** My profile from the profile tab: its card opens More, Personal details opens my profile, which shows my details; the e-mail row edits the e-mail, and a new name entered there is saved on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class ProfileTest {
    private val standIn = CardsStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server)

    @After fun tearDown() = standIn.stop()

    @Test
    fun profileTabOpensMyProfileWhereANewNameIsSaved() {
        val account = standIn.signUp()
        account.call("PUT", "user-profile", """{"countryCode":"BG","email":"maria@example.org","name":"Maria Petrova","birthday":"1990-04-12"}""")
        BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(account.token)

        val home = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        StartRun.idle()
        home.findViewById<android.view.View>(R.id.tab_profile).tapShown()
        StartRun.idle(3_000)
        // The profile card opens the More screen.
        val tab = home.supportFragmentManager.findFragmentById(R.id.nav_host_container) as ProfileFragment
        androidx.databinding.DataBindingUtil.getBinding<ScrollFormBinding>(tab.requireView())!!.generalInfo.root.tapShown()
        val more = StartRun.nextStarted(3_000)!!
        assertEquals(MoreDetailsActivity::class.java.name, more.component!!.className)
        val moreScreen = StartRun.launch(more)
        StartRun.idle(3_000)
        StartRun.tap(moreScreen.window.decorView, moreScreen.getString(R.string.personal_details))
        val opened = StartRun.nextStarted(3_000)!!
        assertEquals(MyProfileActivity::class.java.name, opened.component!!.className)

        val profile = StartRun.launch(opened) as MyProfileActivity
        StartRun.idle(3_000)
        assertEquals("Maria Petrova", profile.binding.phoneNumberText.text.toString())
        // The name row reads its label, then the name.
        assertEquals(listOf(profile.getString(R.string.first_and_last_name), "Maria Petrova"), StartRun.texts(profile.binding.fifthRow))
        // The e-mail row opens its edit dialog on the e-mail; Cancel keeps it.
        profile.binding.emailText.tapShown()
        val emailDialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("maria@example.org", findEdit(emailDialog.window!!.decorView)!!.text.toString())
        emailDialog.getButton(AlertDialog.BUTTON_NEGATIVE).tapShown()
        // The name row opens its edit dialog from a finger on the name; OK saves the name entered.
        val name = profile.binding.phoneNumberText
        assertTrue("the name shows ${name.height} px of its ${name.layout.height}", name.height >= name.layout.height + name.totalPaddingTop + name.totalPaddingBottom)
        name.tapShown()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        (dialog.findViewById<TextView>(android.R.id.edit) ?: findEdit(dialog.window!!.decorView))!!.text = "Maria P. Petrova"
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).tapShown()
        StartRun.idle(3_000)
        val saved = JsonParser.parseString(account.call("GET", "user-profile", null)).asJsonObject
        assertEquals("Maria P. Petrova", saved.get("name").asString)
        assertEquals("Maria P. Petrova", profile.binding.phoneNumberText.text.toString())
    }

    /** Turning the phone on my profile makes the screen again, with the name. */
    @Test
    fun myProfileShowsTheNameAfterThePhoneTurns() {
        val account = standIn.signUp()
        account.call("PUT", "user-profile", """{"countryCode":"BG","email":"maria@example.org","name":"Maria Petrova","birthday":"1990-04-12"}""")
        BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(account.token)
        val screen = Robolectric.buildActivity(MyProfileActivity::class.java).setup()
        StartRun.idle(3_000)
        val turned = screen.recreate().get()
        StartRun.idle(3_000)
        assertEquals("Maria Petrova", turned.binding.phoneNumberText.text.toString())
    }

    /** My profile opened while the server cannot be reached says that it could not load the profile. */
    @Test
    fun myProfileOfflineShowsTheLoadError() {
        val account = standIn.signUp()
        BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(account.token)
        standIn.stop()
        val screen = Robolectric.buildActivity(MyProfileActivity::class.java).setup().get()
        StartRun.idle(3_000)
        assertTrue(StartRun.fragments(screen.supportFragmentManager).any { it is GenericErrorFragment && it.isAdded })
    }

    private fun findEdit(view: View): android.widget.EditText? = when (view) {
        is android.widget.EditText -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEdit(view.getChildAt(it)) }
        else -> null
    }
}
