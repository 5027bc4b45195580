/*
 * Hosts the sign-up flow inside a nested navigation host and tracks how far the user has come with
 * an animated progress bar. createPresenter builds the presenter from the fragment arguments and
 * injected use cases, and most callbacks then forward to that presenter cast to BaseActivityView.
 * onCreateView must run before setupNavigation, because setupNavigation needs the binding to exist
 * and is what assigns navController, which every later navigate call depends on. The progress
 * field moves by PROGRESS_STEP on each forward step (onClose) and each handled back press, and
 * setProgress animates the bar to the new value.
 */
package com.galnobex.ui.landing.signup

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.b0_2
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.m2_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.l_2
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment

import app.status.CardStatus
import app.activation.ActivationView
import analytics.events.AnalyticsLogger
import analytics.events.EnableWalletStartedEvent
import appconfiguration2.GetAppConfigurationUseCase
import app.ui.click.ScreenClickDispatcher
import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.webview.WebViewLauncherFactory
import app.security2.KeyPairCryptoContext
import currency.Currency2
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import databinding.SignUpBinding
import crypto3.DigitDecryptor
import crypto3.PinDecryptor
import security.CipherHandler
import security.EncryptionGateway
import pin.KeyPairEncryptionContext
import screens.ErrorCallbacks
import screens.LoadingCallbacks
import screens.TransitionOptions
import app.core.mvp.Presenter
import permissions.PermissionHelper
import app.settings2.AppPreferences
import payment.provider.PaymentProvider
import app.io.buffer.Screen
import ui.navigation.BaseActivityView
import ui.navigation.BaseFragment
import ui.navigation.FragmentCallbacks
import ui.navigation.FragmentView
import ui.navigation.ReadPhoneStatePermissionTask
import app.signup.SignUpPresenter
import analytics3.IdentifyUserInAnalyticsUseCase
import app.signup.profile.BackPressHandler
import util.ViewFinder as ViewLookup

import java.util.UUID

/**
 * The presenter returned by createPresenter is cast to BaseActivityView throughout, so it must
 * implement that interface or these callbacks throw ClassCastException.
 */
class SignUpParentFragment : BaseFragment(), FragmentView, FragmentCallbacks, ErrorCallbacks {

    /**
     * This and the other lateinit dependencies are read in createPresenter, so they must be
     * assigned before it runs; otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var keyPairCryptoContextProvider: CipherHandler<KeyPairCryptoContext>

    /**
     * Non-null only between onCreateView and onDestroyView; setProgress and setupNavigation do
     * nothing while it is null.
     */
    var binding: SignUpBinding? = null

    /**
     * Stays null until setupNavigation has run, so navigation requests made before then are
     * silently dropped.
     */
    var navController: NavHostController? = null
    /**
     * Running bar value, starting at 0; only onClose and onBackPressed change it, always by
     * exactly PROGRESS_STEP.
     */
    private var progress: Int = 0
    /**
     * Set through showFragment; onBackPressed falls back to the first child fragment when this is
     * still null.
     */
    var currentChildFragment: Fragment? = null
    var landingListener: LoadingCallbacks? = null
    lateinit var identifyUserInAnalyticsUseCase: IdentifyUserInAnalyticsUseCase
    lateinit var getAppConfigurationUseCase: GetAppConfigurationUseCase
    lateinit var newDataEncryptor: EncryptionGateway
    lateinit var savePINUseCase: b0_2
    lateinit var sharedPrefs: AppPreferences
    /**
     * An ACTIVATED state makes setupNavigation skip straight to the user profile screen.
     */
    var accountState: CardStatus = CardStatus.NONE

    /**
     * Reads the account state first (null becomes NONE) so setupNavigation can route on it later.
     */
    override fun createPresenter(context: Context, arguments: Bundle?): Presenter {
        accountState = GalnoBex.instance.walletManager.paymentModule.getUserAccountState() ?: CardStatus.NONE
        var digitDecryptor: DigitDecryptor
        try {
            // If building the key-pair context throws any Exception, a PinDecryptor seeded with
            // the first 4 characters of a random UUID is used in its place, so presenter creation
            // never fails at this step.
            digitDecryptor = KeyPairEncryptionContext(GalnoBex.getComponent())
        } catch (e: Exception) {
            val uuid = UUID.randomUUID().toString()
            digitDecryptor = PinDecryptor(uuid.substring(0, 4))
        }
        // Missing arguments fall back to defaults: consent_ids becomes an empty list, isNfcEnabled
        // becomes false, and phoneNumber and country are passed as null.
        return SignUpPresenter(this, GalnoBex.instance.walletManager, arguments?.getString("phoneNumber"), arguments?.getString("country"), digitDecryptor, arguments?.getStringArrayList("consent_ids").orEmpty(), arguments?.getBoolean("isNfcEnabled") ?: false, sharedPrefs, identifyUserInAnalyticsUseCase, getAppConfigurationUseCase, newDataEncryptor, savePINUseCase, keyPairCryptoContextProvider)
    }

    override fun showLoading() {
        context?.let {
            // Opens the learn-more phone calls URL in a web view; when the fragment is detached
            // and context is null, nothing happens.
            WebViewLauncherFactory.create(getString(R.string.learn_more_phone_calls_url)).launch(it)
        }
    }

    override fun hideLoading3() {
        context?.let { m2_2.G(it) }
    }

    override fun startSignUp() {
        (presenter as BaseActivityView).hideProgress()
    }

    /**
     * Records the screen that onBackPressed will ask first.
     */
    override fun showFragment(fragment: Fragment) {
        currentChildFragment = fragment
    }

    override fun hideKeyboard() {
        if (activity == null) {
            return
        }
        // Navigation goes through the controller of the fragment hosted in the main sign-in container.
        val signUpParentFragment = parentFragmentManager.findFragmentById(R.id.fragNavHostSignInMain) as SignUpParentFragment
        val navController = signUpParentFragment.navController
        val navOptionsBuilder = TransitionOptions.createSlideAnimation()
        val bundle = Bundle()
        // The start destination receives the presenter's screen name under the phoneNumber key.
        bundle.putString("phoneNumber", (presenter as BaseActivityView).getScreenName())
        // No navigation happens if the sign-in fragment has not set up its navController yet.
        navController?.navigate(navController.graph.startDestinationId, bundle, navOptionsBuilder.build())
    }

    override fun onClose() {
        // Moves one step forward; for example, with a step of 25, progress goes 25 → 50.
        progress += PROGRESS_STEP
        setProgress(progress)
    }

    override fun showEmpty() {
        val intent = Intent().apply {
            action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            data = Uri.fromParts("package", context?.packageName, null)
        }
        // Opens this app's system settings page; the result comes back with request code 4 through
        // onActivityResult, which hands it to the presenter.
        startActivityForResult(intent, 4)
    }

    fun setProgress(progress: Int) {
        binding?.let {
            // Animates from the bar's current value to the target over 550 ms; the progress field
            // itself is not touched here, so callers keep it in sync.
            val animation = ObjectAnimator.ofInt(it.progressBar, "progress", progress)
            animation.duration = 550L
            animation.interpolator = AccelerateDecelerateInterpolator()
            animation.start()
        }
    }

    override fun dismissDialog() {
        // On API 28 and above sign-up finishes without any check; on older versions it finishes
        // only once READ_PHONE_STATE has been granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            (presenter as BaseActivityView).finishSignup()
        } else {
            context.let {
                // The context must be the Hilt fragment wrapper for this cast to succeed.
                if (PermissionHelper.hasPermissions(it as FragmentContextWrapper?, arrayOf("android.permission.READ_PHONE_STATE"))) {
                    (presenter as BaseActivityView).finishSignup()
                } else {
                    binding?.progressMiddle?.visibility = View.VISIBLE
                    // Shows the middle spinner and runs ReadPhoneStatePermissionTask one second
                    // later on the calling thread's looper.
                    Handler().postDelayed(ReadPhoneStatePermissionTask(this), 1000L)
                }
            }
        }
    }

    /**
     * Every result, including the settings request (code 4), is forwarded to the presenter after
     * the framework handles it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (presenter as BaseActivityView).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The presenter is told first; returning false leaves the back press to the caller, while true
     * means it was consumed here.
     */
    override fun onBackPressed(): Boolean {
        (presenter as BaseActivityView).onBackPressed()
        // When no child has been recorded, the first fragment in childFragmentManager is used;
        // with no children at all, the press is not handled.
        if (currentChildFragment == null) {
            val fragments = childFragmentManager.fragments
            currentChildFragment = if (fragments.isEmpty()) null else fragments[0]
            if (currentChildFragment == null) {
                return false
            }
        }
        val fragment = currentChildFragment
        if (fragment is Screen) {
            // These provider checks make back presses on a Screen go unhandled when VIVACOM equals
            // A1 or BACB.
            if (PaymentProvider.VIVACOM == PaymentProvider.A1) {
                return false
            }
            if (PaymentProvider.VIVACOM == PaymentProvider.BACB) {
                return false
            }
            if (fragment.onBackPressed()) {
                return true
            }
            // A true result from the presenter consumes the press without rolling progress back.
            if ((presenter as BaseActivityView).hasPermission()) {
                return true
            }
            // Steps the bar back; for example, with a step of 25, progress goes 50 → 25 before
            // returning to the start destination.
            this.progress -= PROGRESS_STEP
            setProgress(this.progress)
            navController?.let {
                // Unlike the two branches below, the Screen branch passes this fragment's own
                // arguments to the start destination.
                it.navigate(it.graph.startDestinationId, arguments, TransitionOptions.createSlideAnimation().build())
            }
            return true
        } else if (fragment is ActivationView) {
            if (fragment.onBackPressed()) {
                return true
            }
            this.progress -= PROGRESS_STEP
            setProgress(this.progress)
            navController?.let {
                it.navigate(it.graph.startDestinationId, null as? Bundle, TransitionOptions.createSlideAnimation().build())
            }
            return true
        } else if (fragment is BackPressHandler) {
            if (fragment.onBackPressed()) {
                return true
            }
            this.progress -= PROGRESS_STEP
            setProgress(this.progress)
            navController?.let {
                it.navigate(it.graph.startDestinationId, null as? Bundle, TransitionOptions.createSlideAnimation().build())
            }
            return true
        } else {
            // Children of any other type leave the back press unhandled.
            return false
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val enableWalletEvent = EnableWalletStartedEvent()
        // Logged once per fragment creation, before any view exists.
        AnalyticsLogger.logEvent(enableWalletEvent)
        AnalyticsLogger.logString("Enable Wallet Finished")
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        // Inflated without attaching, since the fragment manager adds the returned root view
        // itself.
        val view = inflater.inflate(R.layout.signup_parent_fragment, group, false)

        // Each required view is checked in turn, and the first one missing throws a
        // NullPointerException naming its resource ID.
        val mainFragmentContainer = ViewLookup.findChildView(R.id.fragNavHostSignUp, view) as FragmentContainerView?
        if (mainFragmentContainer != null) {
            val progressBar = ViewLookup.findChildView(R.id.progressBar, view) as ProgressBar?
            if (progressBar != null) {
                val progressMiddle = ViewLookup.findChildView(R.id.progressMiddle, view) as ProgressBar?
                if (progressMiddle != null) {
                    val toolbar = ViewLookup.findChildView(R.id.toolbar, view) as Toolbar?
                    if (toolbar != null) {
                        // The layout's root must be a ConstraintLayout, because the binding is
                        // built around it.
                        val layout = view as ConstraintLayout
                        binding = SignUpBinding(layout, progressBar, progressMiddle, toolbar)
                        return layout
                    } else {
                        val missingId = view.getResources().getResourceName(R.id.toolbar)
                        throw NullPointerException("Missing required view with ID: ".plus(missingId))
                    }
                } else {
                    val missingId = view.getResources().getResourceName(R.id.progressMiddle)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
            }
            else {
                val missingId = view.getResources().getResourceName(R.id.progressBar)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
        }
        else {
            val missingId = view.getResources().getResourceName(R.id.fragNavHostSignUp)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy; later setProgress calls become no-ops.
        this.binding = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The rationale flag always refers to READ_PHONE_STATE, whatever requestCode the
        // permission result carries.
        val shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale("android.permission.READ_PHONE_STATE")
        (presenter as BaseActivityView).onRequestPermissionsResult(grantResults, requestCode, shouldShowRequestPermissionRationale)
    }

    override fun showError(currencyCode: String) {
        (presenter as BaseActivityView).showMessage(currencyCode)
    }

    override fun setupNavigation() {
        if (activity == null) {
            return
        }
        // Returns early without a view, since the toolbar and progress bar come from the binding.
        val binding = binding ?: return
        val appCompatActivity = getActivity() as AppCompatActivity
        val supportActionBar = appCompatActivity.supportActionBar
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
        }
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowHomeEnabled(true)
        }
        // Toolbar navigation clicks go to ScreenClickDispatcher with code 11.
        binding.toolbar.setNavigationOnClickListener(ScreenClickDispatcher(this, 11))
        // The hosting activity must implement LoadingCallbacks, or this cast throws.
        landingListener = getActivity() as LoadingCallbacks
        landingListener?.onRetry()
        val fragment = childFragmentManager.fragments[0]
        // The graph is inflated and assigned here, which means navController only becomes usable
        // after this call.
        val navHostFragment = childFragmentManager.findFragmentById(R.id.fragNavHostSignUp) as NavHostFragment
        val navHostController = navHostFragment.navController as NavHostController
        this.navController = navHostController
        val navGraph = navHostController.navInflater.inflate(R.navigation.nav_signup)
        navHostController.graph = navGraph

        // Start routing: the goToEnterActivationCode flag wins, then an ACTIVATED account, and
        // otherwise the first sign-up step.
        if (arguments?.getBoolean("goToEnterActivationCode") == true) {
            navController?.navigate(R.id.enterActivationCodeFragment, arguments, null)
        } else if (accountState == CardStatus.ACTIVATED) {
            // Fills the bar directly to 100 without changing the progress field.
            binding.progressBar.progress = 100
            val userProfileBundle = Bundle().apply { putBoolean("isRedirect", true) }
            navController?.navigate(R.id.userProfileFragment, userProfileBundle, null)
        } else {
            // Counts the first step, so the bar shows one PROGRESS_STEP before any screen is
            // chosen.
            onClose()
            if (PaymentProvider.VIVACOM != PaymentProvider.A1) {
                if (PaymentProvider.VIVACOM != PaymentProvider.BACB) {
                    navController?.let {
                        // The resulting bundle carries the country argument to the currency
                        // selection screen.
                        val bundle1 = l_2.b("country", arguments?.getString("country"))
                        it.navigate(R.id.selectCurrencyFragment, bundle1, null)
                    }
                    return
                } else {
                    // For these providers the currency is fixed to BGN and currency selection is
                    // skipped in favor of the PIN screen.
                    showError(Currency2.BGN.toString())
                    navController?.navigate(R.id.setPinFragment, null as? Bundle,
                        NavOptions.Builder().setEnterAnim(R.anim.slide_in_right).setExitAnim(R.anim.slide_out_left).build())
                    return
                }
            } else {
                showError(Currency2.BGN.toString())
                navController?.navigate(R.id.setPinFragment, null as? Bundle,
                    NavOptions.Builder().setEnterAnim(R.anim.slide_in_right).setExitAnim(R.anim.slide_out_left).build())
                return
            }
        }
    }

    override fun showTitle(phoneNumber: String) {
        val bundle = Bundle()
        bundle.putString("phoneNumber", phoneNumber)
        navController?.let {
            // launchSingleTop keeps the activation code screen from being stacked twice if it is
            // already on top.
            it.navigate(R.id.enterActivationCodeFragment, bundle,
                NavOptions.Builder().setLaunchSingleTop(true).setEnterAnim(R.anim.slide_in_right).setExitAnim(R.anim.slide_out_left).build())
        }
    }

    /**
     * Both arguments must be non-null; the !! operators throw NullPointerException otherwise.
     */
    override fun showErrorMessage(digitDecryptor: DigitDecryptor?, message: String?) {
        (presenter as BaseActivityView).showDialog(digitDecryptor!!, message!!)
    }

    /**
     * Uses integer division: 100/3 gives 33 when VIVACOM equals A1 or BACB, so three steps reach
     * 99; otherwise 100/4 gives 25 and four steps reach 100.
     */
    companion object {
        // Share of the progress bar that one sign-up step advances.
        val PROGRESS_STEP = 100/if (PaymentProvider.VIVACOM == PaymentProvider.A1) 3 else if (PaymentProvider.VIVACOM == PaymentProvider.BACB) 3 else 4
    }
}
