/*
 * Drives the sign-up screen: it loads the app configuration, picks the sign-up country and starts
 * the sign-up call. It passes a SignUpCallback, which reports back by writing this presenter's
 * public fields. showDialog stores the crypto provider and activation token that finishSignup
 * decrypts and that onSuccess uses to save the PIN, so showDialog needs to run first. showMessage
 * sets the currency passed to sign-up. A granted permission result restarts finishSignup; a denial
 * configures a view state whose buttons use the small listener classes. Flags such as isLoading
 * and digitizationFailed are written by the callback and read by hasPermission and hideProgress.
 */
package app.signup

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import androidx.appcompat.app.b0_2
import analytics.events.AnalyticsLogger
import analytics.events.EnableWalletAbandonedEvent
import analytics.events.EventDate
import analytics.events.PhonePermissionPopUpDeniedEvent
import app.core.mvp.BasePresenter
import app.currency.toCurrency
import app.payment.NoOpLoadingConfigurer
import app.security2.KeyPairCryptoContext
import app.settings2.AppPreferences
import app.wallet.PaymentModuleFactory
import appconfiguration2.GetAppConfigurationUseCase
import analytics3.IdentifyUserInAnalyticsUseCase
import com.sylatix.mpsdk.implementation.y_2
import com.galnobex.GalnoBex
import com.galnobex.R
import crypto3.DigitDecryptor
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import on.Country
import security.CipherHandler
import security.EncryptionGateway
import ui.navigation.BaseActivityView
import ui.navigation.FragmentView
import app.either2.Either
import java.util.Locale

@SuppressLint("CheckResult")
class SignUpPresenter(view: FragmentView,
                      private val signUpService: PaymentModuleFactory,
                      private val phoneNumber: String?,
                      private val phoneCountry: String?,
                      var cryptoProvider: DigitDecryptor,
                      private val allowedCountryCodes: List<String>,
                      private val forceSignUp: Boolean,
                      val walletStore: AppPreferences,
                      val deviceAuthRepository: IdentifyUserInAnalyticsUseCase,
                      private val appConfigurationUseCase: GetAppConfigurationUseCase,
                      val encryptionGateway: EncryptionGateway,
                      val verifier: b0_2,
                      val cipherHandler: CipherHandler<KeyPairCryptoContext>
) :
    BasePresenter<FragmentView>(view), BaseActivityView {

    /**
     * Analytics timestamps held in the companion, so every presenter instance shares them. They
     * are never assigned here and are only read, in hideProgress.
     */
    companion object {
        var currencySelected : EventDate? = null
        var pinSet : EventDate? = null
        var pinNumericalOrder : EventDate? = null
        var identicalDigitsEntered : EventDate? = null
        var pinRepeated : EventDate? = null
    }

    /**
     * Set true by every SignUpCallback outcome except onOldAPIversion and
     * onActivationServiceFailure. While it is true, hideProgress logs no abandonment.
     */
    var digitizationFailed: Boolean = false

    /**
     * Cleared when finishSignup starts and set when the settings variant of the denial state is
     * configured. It is sent with the denial analytics event.
     */
    var permissionPopupDenied: Boolean = false
    /**
     * Counts back presses for the life of the presenter; the count goes into the abandonment
     * event.
     */
    var backPressCount: Int = 0
    /**
     * Set by showDialog. finishSignup decrypts it, and when it is non-null, the callback's
     * onSuccess uses it to save the PIN.
     */
    var activationToken: String? = null
    /**
     * True from the start of finishSignup until one of the callback's handlers clears it;
     * hasPermission returns it.
     */
    var isLoading: Boolean = false
    /**
     * Defaults to the currency of Country.BG as text. showMessage replaces it, and it is read for
     * sign-up, the wallet store and analytics.
     */
    var currencyCode = Country.BG.toCurrency().toString()

    override fun finishSignup() {
        isLoading = true
        permissionPopupDenied = false
        attachedView?.showMessage(R.string.payment_loading_message)

        // onErrorReturn turns a failed load into Either.Left through ErrorResultMapper, so the
        // subscriber gets no upstream error and handles both sides itself.
        appConfigurationUseCase
                .repository
                .getAppConfiguration(false)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(ErrorResultMapper)
                .subscribe { result ->

                    when (result) {
                        is Either.Right -> {
                            val configuration = result.value
                            // Maps the device locale's three-letter country code to a Country,
                            // which can be null.
                            val countryCode = Country.fromIso3(Locale.getDefault().isO3Country)

                            val allowedCountries = configuration.signInCountryCodes.toSet()

                            // An explicit phoneCountry wins. Otherwise the device country is used
                            // when the configuration allows it, or else the first allowed entry,
                            // since toSet keeps list order. Example: allowed [BG, …] and a device
                            // country outside it gives "BG". An empty list makes first() throw
                            // NoSuchElementException.
                            val country = phoneCountry ?: if (allowedCountries.contains(countryCode)) {
                                countryCode!!.name
                            } else {
                                allowedCountries.first().name

                            }
                            // With a phone number, sign-up receives the decrypted activation token
                            // (possibly null if showDialog never ran) and a SignUpCallback bound
                            // to this presenter. Without a phone number, no sign-up is attempted
                            // and the local session is reset instead.
                            phoneNumber?.let {
                                signUpService
                                    .getHistoryModule()
                                    .signUp(it,
                                        country,
                                        currencyCode,
                                        cryptoProvider.decryptHex(activationToken),
                                        SignUpCallback(this),
                                        allowedCountryCodes,
                                        forceSignUp)
                            } ?: run {
                                resetSession()
                            }
                        }
                        else -> {}
                    }
                    // A separate when handles the Left side. A failed configuration load only
                    // applies NoOpLoadingConfigurer to the view and leaves isLoading true.
                    when (result) {
                        is Either.Left -> {
                            val error = result.value
                            attachedView?.configureState(NoOpLoadingConfigurer)
                        }
                        else -> {}
                    }

                }
    }

    /**
     * Returns the phone number, which onSuccess shows as the view title; it is null when none was
     * given.
     */
    override fun getScreenName(): String? = phoneNumber

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 4 is handled, by hiding loading and dismissing the dialog; other
        // codes, the result code and the data are ignored.
        when (requestCode) {
            4 -> {
                attachedView?.hideLoading()
                attachedView?.dismissDialog()
            }
        }
    }

    override fun hideProgress() {
        // Logs the abandonment event with the companion timestamps and the back-press count,
        // unless a sign-up outcome has already set digitizationFailed.
        if (!digitizationFailed) {
            AnalyticsLogger.logEvent(EnableWalletAbandonedEvent(currencySelected,
                    pinSet,
                    pinNumericalOrder,
                    identicalDigitsEntered,
                    pinRepeated,
                    backPressCount))
        }
    }

    override fun onBackPressed() {
        backPressCount++
    }

    override fun showMessage(currencyCode: String) {
            // Stores the chosen currency for the next sign-up. The code is also handed to y_2.h
            // under the key signupCurrency, together with a new AppPreferences instance's
            // preferences.
            this.currencyCode = currencyCode
        y_2.h(AppPreferences().preferences, "signupCurrency", currencyCode);
    }

    override fun hasPermission(): Boolean {
        // Reports isLoading rather than checking any platform permission: it is true from
        // finishSignup until a callback handler clears it.
        return isLoading
    }

    override fun onRequestPermissionsResult(grantResults: IntArray,
                                            requestCode: Int,
                                            shouldShowRequestPermissionRationale: Boolean) {
        // Only request code 2 is handled, and an empty grantResults array counts as a denial.
        if (requestCode == 2) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                finishSignup()
            } else {
                // With a rationale, the state offers continue (hide loading and dismiss) and learn
                // more (show loading). Otherwise it offers settings (showEmpty) and learn more
                // (show loading), and it marks permissionPopupDenied.
                if (shouldShowRequestPermissionRationale) {
                    attachedView?.configureState { config ->
                        config.setImageRes(R.drawable.ic_protected)
                        config.setPrimaryMessageRes(R.string.denied_phone_state_permission_error_title)
                        config.setSecondaryMessageRes(R.string.denied_phone_state_permission_error_subtitle)
                        config.setPrimaryButtonTextRes(R.string.button_continue)
                        config.setSecondaryButtonTextRes(R.string.learn_more)
                        config.primaryListener = ResultRetryListener(this)
                        config.secondaryListener = ErrorDismissListener(this)
                    }
                } else {
                    attachedView?.configureState { config ->
                        config.setImageRes(R.drawable.ic_protected)
                        config.setPrimaryMessageRes(R.string.open_settings__to_change_presmissions)
                        config.setPrimaryButtonTextRes(R.string.settings)
                        config.setSecondaryButtonTextRes(R.string.learn_more)
                        config.primaryListener = PermissionSettingsListener(this)
                        config.secondaryListener = PermissionErrorDismissListener(this)
                        // This is set inside the configureState lambda, so with no attached view
                        // the flag keeps its earlier value when it is logged below.
                        permissionPopupDenied = true
                    }
                }
                // Logged on every denial. It carries permissionPopupDenied, which is true once the
                // settings variant has been configured since the last finishSignup.
                AnalyticsLogger.logEvent(PhonePermissionPopUpDeniedEvent(permissionPopupDenied))
                AnalyticsLogger.logValue("Phone Permission Pop Up Denied Count", 1.0)
                AnalyticsLogger.logTimestamped("First Time Phone Permission Pop Up Denied", true)
                AnalyticsLogger.logTimestamped("Last Time Phone Permission Pop Up Denied", false)
            }
        }

    }

    override fun showDialog(cryptoProvider: DigitDecryptor, activationToken: String) {
        // Stores the crypto provider and activation token for finishSignup and for the callback's
        // PIN save, then dismisses the view's dialog.
        this.cryptoProvider = cryptoProvider
        this.activationToken = activationToken
        attachedView?.dismissDialog()
    }

    fun resetSession() {
        // Calls resetLocal on the core module, resets the secure preferences and hides the
        // keyboard. It is reached from ResetListener, IneligibleResetListener and
        // StartOverListener, and from finishSignup when there is no phone number.
        signUpService.getCoreModule().resetLocal()
        GalnoBex.getSecurePrefs().reset()
        attachedView?.hideKeyboard()
    }
}
