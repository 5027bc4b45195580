package com.galnobex.referrals

import com.galnobex.start.tapShown
import android.Manifest
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.galnobex.R
import com.galnobex.cards.CardsStandIn
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.ui.referrals.invite_friends.InviteFriendsReferralCodeActivity
import contacts2.PhoneContact
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import preferences.BasePreferences

/**
 * Invite phone contacts with my referral code. Two contacts picked on the invite screen show
 * the estimated earnings (contacts x the server's reward), and the invite button opens an SMS to
 * both numbers carrying the code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class InviteFriendsTest {
    private val standIn = CardsStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server)

    @After fun tearDown() = standIn.stop()

    @Test
    fun pickedContactsGetAnSmsWithTheCodeAndTheEarningsAreShown() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val account = standIn.signUp()
        // The referral code unlocks once the phone number is verified.
        account.call("POST", "auth/request-activation-code", "{}")
        account.call("POST", "auth/activate", """{"encryptedActivationCode":"${standIn.server.smsCode(account.phone)}"}""")
        BasePreferences(app).putUserToken(account.token)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)

        val activity = Robolectric.buildActivity(InviteFriendsReferralCodeActivity::class.java).setup().get()
        StartRun.idle(2_000)

        // The phone book as the contacts screen lists it; the user taps two rows.
        activity.showContactList(arrayListOf(
            PhoneContact("1", "Ana", "+359888000111", null, "BG", null),
            PhoneContact("2", "Boris", "+359888000222", null, "BG", null)))
        val list = activity.contactsRecycler
        StartRun.idleFor(32)
        for (row in 0..1) {
            list.findViewHolderForAdapterPosition(row)!!.itemView.tapShown()
            StartRun.idleFor(32)
        }
        StartRun.idle(300)

        val earningsLine = activity.findViewById<TextView>(R.id.text_view_earnings)
        val earnings = earningsLine.text.toString()
        assertTrue(earnings, earnings.contains("20.00 EUR"))
        // The screen's header lies on the action bar, not over the earnings line.
        val header = activity.window.decorView.findViewWithTag<TextView>("title_view")
        assertEquals(activity.getString(R.string.screen_title_invite_friends_with_referral_code), header.text.toString())
        val (h, e) = listOf(header, earningsLine).map { v -> android.graphics.Rect().also { v.getGlobalVisibleRect(it) } }
        assertTrue("$h $e", h.height() > 0 && e.height() > 0 && !android.graphics.Rect.intersects(h, e))
        val invite = activity.findViewById<Button>(R.id.button_invite)
        assertTrue(invite.isShown)

        invite.tapShown()
        // The Branch link is asked for first; with no network its retries end in the app's own link.
        val end = System.currentTimeMillis() + 60_000
        var sms = shadowOf(activity).nextStartedActivityForResult
        while (sms == null && System.currentTimeMillis() < end) {
            StartRun.idle(200)
            sms = shadowOf(activity).nextStartedActivityForResult
        }
        assertEquals(Intent.ACTION_SENDTO, sms.intent.action)
        assertEquals(55, sms.requestCode)
        val to = sms.intent.data.toString()
        assertTrue(to, to.contains("359888000111") && to.contains("359888000222"))
        val code = account.call("GET", "promo/personal-code", null)
        val personal = com.google.gson.JsonParser.parseString(code).asJsonObject.get("promoCode").asString
        assertTrue(sms.intent.getStringExtra("sms_body")!!.contains(personal))
    }
}
