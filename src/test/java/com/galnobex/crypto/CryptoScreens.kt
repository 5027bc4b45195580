package com.galnobex.crypto

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.base.fragment.CryptoMarketingFragment
import com.galnobex.R
import com.galnobex.crypto_currencies.CryptoCurrenciesActivity
import com.galnobex.start.StartRun
import com.galnobex.transfers.TransfersStandIn
import org.robolectric.Robolectric
import preferences.BasePreferences

/** The crypto screens as a user reaches them from home, and what their Compose trees show. */
object CryptoScreens {
    /** Lets background work post back and runs the main looper's due frames and delays. */
    fun settle(millis: Long = 1_000) {
        StartRun.idle(millis)
        repeat(5) { StartRun.idleFor(200); StartRun.idle(100) }
    }

    /**
     * Signed in to [account]: home's services tab, its crypto tile, the first-use terms sheet accepted; the crypto
     * screens it opens, on the assets list.
     */
    fun openFromHome(account: TransfersStandIn.Account): CryptoCurrenciesActivity {
        BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(account.token)
        val home = Robolectric.buildActivity(com.galnobex.ui.navigation.view.NavigationActivity::class.java).setup().get()
        settle()
        StartRun.tapServiceTile(home, home.getString(R.string.service_crypto_title))
        settle(2_000)
        val terms = StartRun.fragments(home.supportFragmentManager).filterIsInstance<CryptoMarketingFragment>().single()
        StartRun.tap(terms.requireView(), home.getString(R.string.crypto_marketing_view_button_title))
        settle(1_000)
        val activity = StartRun.launch(checkNotNull(StartRun.nextStarted()) { "accepting the terms opened nothing" }) as CryptoCurrenciesActivity
        settle(3_000)
        return activity
    }

    /** The fragment the crypto screens' navigation shows now. */
    fun shown(activity: CryptoCurrenciesActivity): Fragment =
        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!

    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    /** Laid out first, as Compose's test rule does before it reads the tree. */
    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun nodes(f: Fragment): List<SemanticsNode> =
        composeRoot(f.requireView())!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(false)

    private fun text(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }.orEmpty()

    /** The texts the screen shows, in order. */
    fun texts(f: Fragment): List<String> = nodes(f).map(::text).filter { it.isNotEmpty() }

    /** Taps where the screen shows [label]: the smallest clickable whose bounds hold the label's centre. */
    fun tapAt(f: Fragment, label: String) {
        val all = nodes(f)
        val centre = all.first { text(it) == label }.boundsInRoot.center
        all.filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.contains(centre) }
            .minBy { it.boundsInRoot.width * it.boundsInRoot.height }.let { StartRun.touch(f.requireView(), it) }
    }
}
