package com.galnobex.start

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.galnobex.R
import com.galnobex.marketing_consents.ui.MarketingConsentsActivity
import com.galnobex.more_details.ui.MoreDetailsActivity
import com.galnobex.transfers.TransfersStandIn
import more.details.ui.MoreDetailsState
import more.details.ui.MoreDetailsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.BasePreferences

/** The More menu opens with its sections (profile, IBAN, plan; legal pages and consents; social links; rate us, version, logout); a legal page opens in the web view, a social link outside the app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class MoreMenuTest {
    private val standIn = TransfersStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server)

    @After fun tearDown() = standIn.stop()

    @Test
    fun moreMenuShowsItsItemsAndOpensConsents() {
        BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(standIn.verified().token)
        val more = Robolectric.buildActivity(MoreDetailsActivity::class.java).setup().get()
        StartRun.idle(3_000)
        val state = ViewModelProvider(more)[MoreDetailsViewModel::class.java].uiState.value as MoreDetailsState.Loaded
        val items = state.sections.associate { section -> section.title to section.items.map { it.name } }
        assertEquals(listOf(more.getString(R.string.personal_details), more.getString(R.string.morePersonalIBAN), more.getString(R.string.more_plan_details)),
            items[more.getString(R.string.more_details_section_title_personal)])
        assertEquals(listOf(more.getString(R.string.more_rate_us_button_label), more.getString(R.string.profile_item_app_version), more.getString(R.string.my_profile_logout)),
            items[more.getString(R.string.more_header_title_general)])
        // The legal section: one item per policy of the configuration, then the consents (the user has some).
        val legal = state.sections.single { it.title == more.getString(R.string.more_header_title_legal) }.items
        assertEquals(listOf(more.getString(R.string.T_AND_C_url_text), more.getString(R.string.P_AND_P_url_text), more.getString(R.string.more_item_additional_consents)),
            legal.map { it.name })
        // A policy opens its page in the app's web view.
        StartRun.tap(more.window.decorView, legal.first().name)
        val page = StartRun.nextStarted(3_000)!!
        assertEquals(com.galnobex.webview.WebViewActivity::class.java.name, page.component!!.className)
        @Suppress("DEPRECATION")
        val input = page.getParcelableExtra<com.galnobex.webview.WebViewActivity.Input>("extra-key-input")!!
        assertEquals(more.getString(R.string.general_tc_url), input.url)
        StartRun.tap(more.window.decorView, legal.last().name)
        assertEquals(MarketingConsentsActivity::class.java.name, StartRun.nextStarted(3_000)!!.component!!.className)
        // The social items the configuration lists: each opens its page outside the app.
        val social = state.sections.single { it.title == more.getString(R.string.more_details_section_title_social) }.items
        assertEquals(listOf(more.getString(R.string.more_social_facebook), more.getString(R.string.more_social_instagram)), social.map { it.name })
        StartRun.tap(more.window.decorView, social.first().name)
        val site = StartRun.nextStarted(3_000)!!
        assertEquals(Intent.ACTION_VIEW, site.action)
        assertEquals(more.getString(R.string.more_social_facebook_url), site.dataString)
    }
}
