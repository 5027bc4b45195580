/*
 * Hosts the profile verification flow inside a navigation host fragment, inflates its layout
 * through view binding and supplies a LoggerProvider as its presenter component. bindNavController
 * takes the navigation controller from that host. Back presses are routed by the type of the
 * host's first child fragment: each branch lets that fragment consume the event, navigates,
 * finishes with a result, or falls back to default handling.
 */
package com.galnobex.ui.payment.profileverification

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import app.core.mvp.Presenter
import app.kyc4.BaseKycActivity
import app.kyc4.KycVerificationFragment
import app.kyc5.KycView
import app.screen.LoggerProvider
import app.ui.verification.VerificationView
import com.galnobex.R
import com.galnobex.databinding.ActivitySaveDocumentsBinding
import screens.TransitionOptions

class ProfileVerificationActivity : BaseKycActivity() {

    private val backEnabled = true

    override fun isBackEnabled(): Boolean {
        return backEnabled
    }

    /**
     * Lateinit, so bindNavController must set it before onBackPressed reaches the KycView branch,
     * or that access throws.
     */
    lateinit var navController: NavController

    override fun bindNavController() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragNavHostProfileVerification) as NavHostFragment
        navController = navHostFragment.navController
    }

    override fun inflateViewBinding(inflater: LayoutInflater): ViewBinding {
        return ActivitySaveDocumentsBinding.inflate(inflater)
    }

    override fun createComponent(context: Context, intent: Intent): Presenter? {
        return LoggerProvider()
    }

    override fun onBackPressed() {
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.fragNavHostProfileVerification)
        // Reads index 0 of the nav host's child fragments, so which branch runs below depends on
        // the fragment at the front of that list.
        val currentFragment = navHostFragment?.childFragmentManager?.fragments?.get(0)
        when (currentFragment) {
            is VerificationView -> if (!currentFragment.onBackPressed()) finish()
            is KycView -> if (!currentFragment.onBackPressed()) {
                val options = TransitionOptions.createSlideAnimation()
                navController.navigate(
                    R.id.documentsInfoFragment,
                    intent.extras,
                    options.build()
                )
            }
            is KycVerificationFragment -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
            else -> super.onBackPressed()
        }
    }
}
