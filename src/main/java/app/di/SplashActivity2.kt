/*
 * Base splash activity that prepares startup services and then lets view-model events pick the
 * next screen. onCreate builds StartupViewModel, clears the clipboard, loads Tag Manager, applies
 * the security policy and may divert to the shield screen; otherwise it loads the app
 * configuration and registers one observer per navigation event. onResume decides whether a
 * logged-in user must unlock; if so it triggers homeNavigation, whose observer opens the
 * authentication dialog, and the dialog's callbacks report back through
 * viewModel.onUserAuthenticated. Intents that arrive later are handed to DeepLinkDispatcher again
 * in onNewIntent.
 */
package app.di

import android.content.Intent
import android.os.Bundle
import androidx.compose.ui.platform.m2_2
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.authdialog.AuthenticationDialogFragment
import app.di2.ContainerResultCallback
import app.livedata.ConversionUtils
import app.referral.ReferralCallbacks
import app.settings2.AppPreferences
import analytics3.MoEngageIdentity
import analytics3.MoEngageLog
import appconfiguration2.GetAppConfigurationUseCase
import app.telemetry.LogSink
import clipboard.AppClipboardManager as PhyreClipboardManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tagmanager.TagManager
import com.galnobex.GalnoBex
import com.galnobex.security.authentication.dialog.RequestAuthenticationObserver as AuthenticationDialogObserver
import com.galnobex.ui.landing.LandingActivity
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.ui.onboarding.view.OnboardingActivity
import com.galnobex.ui.payment.blocked.view.BlockedActivity
import dagger.hilt.EntryPoints
import deeplink.DeepLinkDispatcher
import deeplink.DeepLinkRouter
import device.DeviceUtils
import fragment.state.DaldaLixManager
import io.branch.referral.Branch
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import security2.DeviceSecurityChecker.applySecurityPolicy
import kotlin.jvm.internal.FunctionAdapter
import unlock.ui.UnlockListener
import landetro.VelreNixRepository

/**
 * Base splash screen: loads the startup configuration and routes the user to
 * onboarding, landing, unlock, blocked or home screens.
 */
abstract class SplashActivity2 : InjectableActivity(), UnlockListener {

  val disposables = gj0.a_2()
  @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
  /**
   * Set in onCreate before anything reads it; the authentication callbacks and onResume rely on
   * it.
   */
  lateinit var viewModel: StartupViewModel
  @Inject lateinit var daldaLixManager: DaldaLixManager
  @Inject lateinit var updateInSplashCompletables: @JvmSuppressWildcards Set<dj0.b_2>
  @Inject lateinit var moEngageLogger: LogSink<MoEngageLog, MoEngageIdentity>
  @Inject lateinit var simpleDeeplinkSpecialStart: DeepLinkRouter
  @Inject lateinit var phyreClipboardManager: PhyreClipboardManager
  @Inject lateinit var appUtils: VelreNixRepository
  @Inject lateinit var sharedPrefs: AppPreferences
  @Inject lateinit var getAppConfigurationUseCase: GetAppConfigurationUseCase

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Must come before the observe calls below, which all read LiveData from this view model.
    viewModel = ViewModelProvider(this, viewModelFactory)[StartupViewModel::class.java]
    lifecycle.addObserver(daldaLixManager)
    // daldaLixManager is both a lifecycle observer and the receiver of promptEvents, so it sees
    // the activity's lifecycle as well as the prompt requests.
    viewModel.promptEvents.observe(this, daldaLixManager.stateRequestObserver)
    // Runs on every creation of the splash, so clipboard content never outlives a cold start
    // through this screen.
    phyreClipboardManager.clearClipboard()

    // Load the Google Tag Manager container when Play services are available
    var client = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
    if (client == ConnectionResult.SUCCESS) {
      val app = application as GalnoBex
      if (app.tagManager == null) {
        app.tagManager = TagManager.getInstance(app)
      }
      app.tagManager.setVerboseLoggingEnabled(false)
      // The result callback waits at most 2 seconds for the container; without Play services this
      // whole block is skipped.
      app.tagManager.loadContainerPreferFresh("GTM-XXXXXXX", com.galnobex.R.raw.gtm_default)
        .setResultCallback(ContainerResultCallback(app), 2L, TimeUnit.SECONDS)
    }
    applySecurityPolicy()
    // A phone with a screen lock whose key store cannot make the app's keys: the shield blocks the app.
    if (GalnoBex.getComponent() == null && (getSystemService(KEYGUARD_SERVICE) as android.app.KeyguardManager).isDeviceSecure) {
      startActivity(Intent(this, com.galnobex.ui.payment.shield.view.ShieldActivity::class.java)
        .putExtra("mode_extra", com.galnobex.ui.payment.shield.view.ShieldActivity.ShieldMode.ENCRYPTION_KEY_GENERATING_ERROR))
      // Finishing and returning here means the configuration is never loaded and none of the
      // observers below are registered.
      finish()
      return
    }
    val config = getAppConfigurationUseCase.repository.getAppConfiguration(true)
    val disposable = oj0.d0_2(config).k()
    disposables.a(disposable)

    // For a logged-in user, the splash update completables are started and the stored user id, if
    // any, is sent to the identity log; a missing user_id_key skips the identity write.
    if (GalnoBex.instance.walletManager.paymentModule.isLoggedUser) {
      dj0.b_2.f(updateInSplashCompletables).k()
      val userId = sharedPrefs.preferences.getString("user_id_key", null)
      if (userId != null) {
        moEngageLogger.writeIdentity(MoEngageIdentity(userId))
      }
    }

    viewModel.loginNavigation.observe(this, FunctionObserver { m2_2.G(this)})
    viewModel.landingTutorialFlag.observe(
      this,
      FunctionObserver({ showOnboarding: Boolean ->
        if (showOnboarding) {
          val intent = Intent(this, OnboardingActivity::class.java)
          startActivity(intent)
        } else {
          LandingActivity.Launcher.start(this, uri = intent?.data)
        }
      })
    )
    viewModel.homeNavigation.observe(
      this,
      FunctionObserver({ _ ->
        val requestAux = getString(com.galnobex.R.string.authorize_login)
        bf.f_2.a().b("request authentication from activity")
        authenticate(requestSubject = requestAux)
      })
    )
    viewModel.landingTutorialState.observe(
      this,
      FunctionObserver({ _ ->
        // A legal update that a push left (new T&C or privacy versions) is accepted before home opens.
        val legalUpdate = sharedPrefs.gson.fromJson(sharedPrefs.preferences.getString("legal_update", null), settings2.SettingsSnapshot::class.java)
        startActivity(if (legalUpdate == null) Intent(this, NavigationActivity::class.java)
          else Intent(this, com.galnobex.ui.velvifen.view.VelviFenActivity::class.java).putExtra("legal_update_extra", legalUpdate))
        // Turns off the transition animation; finish removes the splash from the back stack so
        // Back does not return to it.
        overridePendingTransition(0, 0)
        finish()
      })
    )
    viewModel.loginRequest.observe(this, FunctionObserver { finish() })
    viewModel.landingNavigation.observe(
      this,
      FunctionObserver({ _ ->
        val blockedIntent = Intent(this, BlockedActivity::class.java)
        // Opened in a new task, and unlike the home path the splash is not finished here.
        blockedIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(blockedIntent)
      })
    )
    viewModel.homeRequest.observe(
      this,
      FunctionObserver({ _ ->
        DeepLinkDispatcher(this, intent, sharedPrefs, simpleDeeplinkSpecialStart)
          .dispatch(0, ReferralCallbacks(this@SplashActivity2))
      }
      )
      )
  }

  final override fun onDestroy() {
    super.onDestroy()
    // Runs on every destroy, including the early finish from the shield branch in onCreate.
    disposables.d()
  }

  final override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // setIntent makes getIntent() return the new intent, which is what the dispatcher below
    // receives.
    setIntent(intent)
    // Preferences are taken from the Hilt entry point rather than the injected sharedPrefs field.
    EntryPoints.get(application, GalnoBex.AppComponent::class.java)
      .appPreferences()
      .let { sharedPreferences ->
        DeepLinkDispatcher(
            this,
            getIntent(),
            sharedPreferences,
            simpleDeeplinkSpecialStart
          )
          .dispatch(0, null)
      }
  }

  final override fun onResume() {
    super.onResume()
    // NFC support is written again on each resume, not only at creation.
    sharedPrefs.setNfcCapable( DeviceUtils.isNfcSupported(this) )
    // Decide whether the unlock screen has to be shown for a logged in user
    val log = dp0.a_2.a
    log.f("is unlock required")
    val sessionManager = viewModel.sessionManager
    val unlockRequired = if (sessionManager.isUserLoggedIn) {
      val lockGrant = GalnoBex.instance.singleLockGrant
      // The single-lock grant is one-shot: if set, it is cleared here, so the next resume requires
      // unlock again. Example: logged in, grant true, then unlockRequired is false and
      // onUnlockNotRequired(true) runs; on the next resume the grant is false, so unlock is
      // required.
      if (!lockGrant.preferences.getBoolean("grant_single_lock", false)) {
        log.f("unlock required")
        true
      } else {
        log.f("unlock is granted. unlock not required")
        lockGrant.setGrantSingleLock(false)
        false
      }
    } else {
      false
    }
    if (unlockRequired) {
      log.f("require unlock")
      // The flag keeps repeated resumes from triggering homeNavigation again while the unlock flow
      // is still under way.
      if (viewModel.isUnlockScreenShown) {
        log.f("unlock screen already shown. do nothing.")
      } else {
        viewModel.isUnlockScreenShown = true
        // The homeNavigation observer registered in onCreate reacts to this by calling
        // authenticate.
        ConversionUtils.trigger(viewModel.homeNavigation)
      }
    } else {
      // Also reached for logged-out users, with false, so the view model decides the next screen
      // either way.
      viewModel.onUnlockNotRequired(sessionManager.isUserLoggedIn)
    }
  }

  final override fun onStart() {
    super.onStart()
    // Called on every start so that Branch leaves session initialization to a later explicit call.
    Branch.expectDelayedSessionInitialization(true)
  }

  private fun authenticate(requestSubject: String) {
    bf.f_2.a().b("request authentication called")
    // The tag lookup stops a second dialog from being stacked when authenticate is reached again
    // while one is already attached.
    if (supportFragmentManager.findFragmentByTag("AuthenticationDialogFragment") == null) {
      lifecycle.addObserver(AuthenticationDialogObserver(supportFragmentManager))
      val dialog = AuthenticationDialogFragment()
      dialog.setStyle(0, com.galnobex.R.style.Theme_Phyre_DialogFragment_Splash)
      val bundle = Bundle()
      bundle.putString("ErBDbT7nwKI0Qbbo", requestSubject)
      // Only the request subject is given a value; the other two arguments are explicitly null.
      bundle.putString("tgh1kXk0wTMASRQ2", null)
      bundle.putString("nRMTWUrdM1HML6dr", null)
      dialog.arguments = bundle
      // Success and cancel both go to viewModel.onUserAuthenticated with true or false; an error
      // is ignored.
      dialog.onSuccess = AuthenticationYesCallback(this)
      dialog.onCancel = AuthenticationNoCallback(this)
      dialog.onError = NoOpCallback()
      dialog.show(supportFragmentManager, "AuthenticationDialogFragment")
    }
  }

  /**
   * Observer that forwards every value to [function]; it equals any other
   * function adapter that wraps the same function.
   */
  class FunctionObserver<T>(private val function: (T) -> Unit): Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
      function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two observers are equal when they wrap the same function, even if they are separate wrapper
     * objects.
     */
    override fun equals(other: Any?): Boolean =
      (other is Observer<*>) && (other is FunctionAdapter) && function == other.getFunctionDelegate()

    /**
     * Hashes the wrapped function so that equal observers also have the same hash code.
     */
    override fun hashCode(): Int {
      return function.hashCode()
    }
  }
}
