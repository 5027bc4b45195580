/*
 * Hosts the sign-in navigation graph and turns presenter callbacks into screen changes. Most
 * navigation callbacks re-inflate `nav_signin` on the nav host before navigating, so each jump
 * starts from a fresh graph. `onRetry` caches the visible fragment and sets `paused`, which keeps
 * `onBackPressed` on that cached fragment until `onCancel` clears the flag. Back presses are
 * routed by the fragment's type: some views get first say, some send the task to the background,
 * and the rest return to the graph's start destination. `Launcher.start` writes the intent extras
 * that `createPresenter` and `setLoading` later read.
 */
package com.galnobex.ui.landing

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import app.activation.ActivationView
import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.marketing_consents.ui.MarketingConsentsFragment
import com.galnobex.network.SessionManager
import core.instance.CountdownTask
import app.databinding.ViewBindingHolder
import app.enterphone.MarketingConsentView
import intents.getActivityIntent
import intercom.IntercomInboxController
import app.ui.legal.LegalView
import app.core.mvp.Presenter
import verification.ui.PhoneInputView2
import verification.ui.VerificationMethod
import security2.DeviceSecurityChecker.applySecurityPolicy as checkPolicy
import profile.ProfileView
import screens.BaseActivity
import screens.DialogCallbacks
import screens.LoadingCallbacks
import screens.ScreenView
import screens.TransitionOptions
import ui.navigation.FragmentView
import unlock.UnlockCallbacks
import app.signup.profile.BackPressHandler
import app.settings2.AppPreferences
import verification.VerificationPresenter
import verification2.VerificationRecord
import util.ViewFinder
import windowutils.setSecureFlag
import java.io.Serializable

class LandingActivity : BaseActivity(), ScreenView, LoadingCallbacks, UnlockCallbacks {
    /**
     * Zero means no countdown is running; `startCountdown` refuses to restart while this is above
     * zero.
     */
    var countdownSeconds = 0
    var countdownTask: CountdownTask? = null
    var countdownListener: CountdownListener? = null
    /**
     * Set by `onRetry` and cleared by `onCancel`; while true, `onBackPressed` uses the fragment
     * cached in `currentFragment` instead of looking it up again.
     */
    var paused = false
    lateinit var sessionManager: SessionManager
    lateinit var navController: NavController
    lateinit var customerSupportManager: IntercomInboxController
    var currentFragment: Fragment? = null
    /**
     * Starting value copied into `countdownSeconds` each time a countdown begins.
     */
    val countdownDuration = 60
    override fun onRetry() {
        paused = true
        // Caches the fragment shown at retry time so later back presses act on it while `paused`
        // is set.
        currentFragment = findCurrentFragment()
    }

    /**
     * Both the nav host container and `genericInfoContainer` must be in the inflated layout. `id`
     * is moved forward before each check, so the exception names the first view that is missing.
     */
    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val view: View = inflater.inflate(R.layout.activity_landing, null, false)
        var id: Int = R.id.fragNavHostSignInMain
        if (ViewFinder.findChildView(
                R.id.fragNavHostSignInMain,
                view
            ) as FragmentContainerView? != null
        ) {
            id = R.id.genericInfoContainer
            if (ViewFinder.findChildView(
                    R.id.genericInfoContainer, view
                ) as FrameLayout? != null
            ) {
                return ViewBindingHolder(view as ConstraintLayout)
            }
        }
        // Reached when either view is missing. For example, if the nav host is found but
        // `genericInfoContainer` is not, `id` already holds `genericInfoContainer` and the message
        // names it.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    override fun createPresenter(context: Context, intent: Intent): Presenter {
        // Written by `Launcher.start`; false when the extra is absent.
        val extra = intent.getBooleanExtra("open_keyboard_extra", false)
        val serviceLocator = GalnoBex.getServiceLocator()
        return VerificationPresenter(this, serviceLocator, AppPreferences(context), extra)
    }

    override fun setupWindow() {
        setSecureFlag(window)
    }

    override fun setLoading(loading: Boolean) {
        // Setting the graph replaces the current one and its back stack before the phone entry
        // screen is opened.
        navController.graph = navController.navInflater.inflate(R.navigation.nav_signin)
        val bundle = Bundle()
        bundle.putBoolean("open_keyboard_arg", loading)
        bundle.putSerializable(
            "logout-reason",
            getActivityIntent(this).getSerializableExtra("logout-reason")
        )
        navController.navigate(R.id.enterPhoneFragment, bundle, null)
    }

    /**
     * Must run before any method that navigates, since `navController` is lateinit. The cast
     * throws if no NavHostFragment sits in `fragNavHostSignInMain`.
     */
    override fun initNavController() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragNavHostSignInMain)
        navController = (fragment as NavHostFragment).navController
    }

    override fun setButtonEnabled(enabled: Boolean) {
        navController.graph = navController.navInflater.inflate(R.navigation.nav_signin)
        // True opens activation-code entry with the activity's own extras. False opens the sign-up
        // parent with a flag asking it to go on to activation-code entry.
        if (enabled) {
            navController.navigate(
                R.id.enterActivationCodeFragment,
                intent.extras,
                null as NavOptions?
            )
        } else {
            val bundle = Bundle()
            bundle.putBoolean("goToEnterActivationCode", true)
            navController.navigate(R.id.signUpParentFragment, bundle, null)
        }
    }

    override fun showError() {
        navController.graph = navController.navInflater.inflate(R.navigation.nav_signin)
        navController.navigate(R.id.signUpParentFragment, null as Bundle?, null)
    }

    /**
     * Returns the first child of the nav host's child fragment manager. It returns null when the
     * nav host is missing or has no children.
     */
    fun findCurrentFragment(): Fragment? {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragNavHostSignInMain)
        val fragments = navHostFragment?.childFragmentManager?.fragments
        return if (!fragments.isNullOrEmpty()) fragments[0] else null
    }

    fun startCountdown() {
        // Guard so a running countdown is not reset or doubled by repeated calls.
        if (countdownSeconds > 0) return
        countdownSeconds = countdownDuration
        // The listener hears the full 60 seconds at once, before the first delayed tick fires one
        // second later on the main looper.
        countdownListener?.onCountdownTick(countdownSeconds)
        val handler = Handler(Looper.getMainLooper())
        countdownTask = CountdownTask(this, handler, 4)
        handler.postDelayed(countdownTask, 1000L)
    }

    override fun showVerificationMethod(verificationMethod: VerificationMethod) {
        // Inclusive pop removes the phone entry screen from the back stack beneath the
        // verification screen.
        val build = NavOptions.Builder()
            .setPopUpTo(R.id.enterPhoneFragment, true)
            .build()
        val bundle = Bundle()
        bundle.putSerializable("arg_mode", verificationMethod)
        navController.graph = navController.navInflater.inflate(R.navigation.nav_signin)
        navController.navigate(R.id.verificationFragment, bundle, build)
    }

    override fun onBackPressed() {
        // When not paused the visible fragment is looked up fresh. If there is none, the start
        // destination is opened, and then `fragment` stays null, so the chain below ends in
        // `super.onBackPressed()`.
        if (!paused) {
            currentFragment = findCurrentFragment()
            if (currentFragment == null) {
                val options = TransitionOptions.createSlideAnimation()
                val startDestination = navController.graph.startDestinationId
                navController.navigate(startDestination, null as Bundle?, options.build())
            }
        }
        val fragment: Fragment? = currentFragment
        // These screens leave the app in the background instead of navigating back. This check
        // runs before the type chain below.
        if (fragment is MarketingConsentView || fragment is PhoneInputView2) {
            moveTaskToBack(true)
            return
        }
        // The fragment handles back first; a false result means it did not consume it, so the
        // start destination is opened with the fragment's arguments.
        if (fragment is FragmentView) {
            if (!(fragment as FragmentView).onBackPressed()) {
                val options = TransitionOptions.createSlideAnimation()
                val startDestination = navController.graph.startDestinationId
                navController.navigate(startDestination, currentFragment?.arguments, options.build())
            }
        } else if (fragment is LegalView) {
            // Legal screens return to activation-code entry as a single-top destination, so an
            // existing instance is reused rather than stacked.
            navController.navigate(
                R.id.enterActivationCodeFragment,
                fragment.arguments,
                NavOptions.Builder()
                    .setLaunchSingleTop(true)
                    .setExitAnim(R.anim.slide_out_up)
                    .build()
            )
        } else if (fragment is ProfileView || fragment is PhoneInputView2 || fragment is MarketingConsentsFragment) {
            // These screens always go straight back to the start destination with their arguments.
            val options = TransitionOptions.createSlideAnimation()
            val startDestination = navController.graph.startDestinationId
            navController.navigate(startDestination, currentFragment?.arguments, options.build())
        } else if (fragment is ActivationView) {
            if (!(fragment as ActivationView?)!!.onBackPressed()) {
                val options = TransitionOptions.createSlideAnimation()
                val startDestination = navController.graph.startDestinationId
                navController.navigate(startDestination, currentFragment?.arguments, options.build())
            }
        } else if (fragment is BackPressHandler) {
            if (!(fragment as BackPressHandler?)!!.onBackPressed()) {
                val options = TransitionOptions.createSlideAnimation()
                val startDestination = navController.graph.startDestinationId
                navController.navigate(startDestination, currentFragment?.arguments, options.build())
            }
        } else {
            // Any other fragment type, or none, falls back to the default activity behaviour.
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if `dialogManager` does not implement `DialogCallbacks`.
        val callbacks: DialogCallbacks = dialogManager as DialogCallbacks
        callbacks.onDismiss()
        // `customerSupportManager` is lateinit and must be assigned before this point, or the
        // access throws.
        customerSupportManager.refresh()
        checkPolicy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onCancel() {
        paused = false
    }

    override fun showData(status: VerificationRecord) {
        // The navigation is passed as a block to `cleanUp` rather than run directly. It pops the
        // verification screen inclusively and hands the status to phone entry.
        sessionManager.cleanUp({
            val build = NavOptions.Builder()
                .setPopUpTo(R.id.verificationFragment, true)
                .build()
            val bundle = Bundle()
            bundle.putSerializable("verificationStatus", status)
            navController.graph = navController.navInflater.inflate(R.navigation.nav_signin)
            navController.navigate(R.id.enterPhoneFragment, bundle, build)
        })
    }

    interface CountdownListener {
        fun onCountdownTick(seconds: Int)

        fun onCountdownFinished()
    }

    companion object Launcher {
        /**
         * `uri` becomes the intent's data. `logout-reason` is stored as null, so `setLoading`
         * forwards null for launches made here.
         */
        fun start(context: Context, openKeyboard: Boolean = false, uri: Uri? = null) {
            val launchActivityIntent: Intent = Intent(context, LandingActivity::class.java).run {
                putExtra("logout-reason", null as Serializable?)
                putExtra("open_keyboard_extra", openKeyboard)
                data = uri
                this
            }
            context.startActivity(launchActivityIntent)
        }
    }
}
