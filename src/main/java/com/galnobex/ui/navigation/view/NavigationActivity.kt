package com.galnobex.ui.navigation.view

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.settings2.AppPreferences
import app.settings2.NavigationTab
import com.galnobex.R
import com.galnobex.profile.ui.ProfileFragment
import com.galnobex.services.ui.DradeBexFragment
import com.galnobex.ui.promocode.view.PromoCodeActivity
import com.galnobex.ui.save.SaveFragment
import com.galnobex.ui.wallet.WalletMainFragment
import com.galnobex.wallet_dashboard.ui.PelleLioFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import invites.InvitePromoCode
import navigation.NavigationViewModel

/**
 * The home screen: a bottom bar whose items (ordered by NavigationTab position) switch the tab
 * fragment shown above it; it opens on the payments dashboard. Its graph comes from the app graph, so the tab fragments get theirs.
 */
class NavigationActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { ActivityComponentManager(this) }

    /** Set by the home presenter when one is attached; read by the bottom bar's reselect handler. */
    @JvmField
    var presenter: Any? = null

    lateinit var bottomNavigation: BottomNavigationView

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_navigation)
        bottomNavigation = findViewById(R.id.bottom_navigation)
        bottomNavigation.setOnItemSelectedListener { item ->
            selectTab(NavigationTab.fromPosition(item.order))
            true
        }
        if (savedInstanceState == null) {
            bottomNavigation.selectedItemId = R.id.tab_payments
            openSpecialStart()
        }
    }

    /**
     * Runs the special start a link left for home: a friend's referral code ("invite_promo_code")
     * opens the promo code screen, which applies it.
     */
    private fun openSpecialStart() {
        val prefs = AppPreferences(this)
        if (prefs.preferences.getString("persisted_special_start_key", null) == "invite_promo_code") {
            val invite = prefs.getPersistedSpecialStart(InvitePromoCode::class.java)
            startActivity(Intent(this, PromoCodeActivity::class.java).putExtra("promoCode", invite.code))
        }
    }

    fun getPresenter(): Any? = presenter

    fun navigationBar(): BottomNavigationView = bottomNavigation

    fun navigationViewModel(): NavigationViewModel = ViewModelProvider(this)[NavigationViewModel::class.java]

    /** Shows the fragment of [tab]; a tab without a screen leaves the current one. */
    fun selectTab(tab: NavigationTab) {
        val fragment: Fragment = when (tab) {
            NavigationTab.PAYMENTS_TAB -> PelleLioFragment()
            NavigationTab.WALLET_TAB -> WalletMainFragment()
            NavigationTab.SERVICES -> DradeBexFragment()
            NavigationTab.SAVE_TAB -> SaveFragment()
            NavigationTab.PROFILE -> ProfileFragment()
            else -> return
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.nav_host_container, fragment, tab.name)
            .commit()
    }

    /** Opens the wallet tab on its payment cards page. */
    fun selectWalletTabWithPayments() {
        val fragment = WalletMainFragment()
        fragment.arguments = Bundle().apply { putBoolean("shouldOpenPayments", true) }
        bottomNavigation.menu.findItem(R.id.tab_wallet).isChecked = true
        supportFragmentManager.beginTransaction()
            .replace(R.id.nav_host_container, fragment, NavigationTab.WALLET_TAB.name)
            .commit()
    }
}
