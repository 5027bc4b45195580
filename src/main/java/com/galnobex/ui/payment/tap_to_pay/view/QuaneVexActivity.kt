/*
 * Runs a contactless payment screen whose states are fragments swapped into one container: PIN
 * entry, processing, tap to pay, success, error and an exhausted state. QuaneVexPresenter is built
 * in createPresenter from the launch intent's extras and drives the screen through PaymentView
 * callbacks and three observed streams. Most callbacks just forward to the presenter cast to
 * PaymentPresenter. Results from other activities are passed on, except request code 1, whose
 * restart is queued until the next onResume. paymentType decides how the screen finishes. Any
 * outcome other than success forwards the payment module's buffered logs to CrashLog with captured
 * values masked.
 */
package com.galnobex.ui.payment.tap_to_pay.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import analytics.events.ContactlessEntryPoint
import androidx.viewbinding.ViewBinding as LayoutBinding
import app.common.AppHelpers
import app.databinding.ConfirmButtonBinding
import app.payment.model.QuaneVexModel
import app.payment.tap.QuaneVexPresenter
import app.quaneVex.auth.TapFragment
import app.quaneVex.auth.QuaneVexAuthFragment
import app.quaneVex.auth.QuaneVexErrorFragment
import app.quaneVex.auth.QuaneVexExhaustedFragment
import app.quaneVex.auth.QuaneVexLoadingFragment
import app.quaneVex.auth.QuaneVexSuccessFragment
import app.ui.PurchaseAmount
import app.ui.contract.PaymentPresenter
import app.ui.contract.PaymentView
import app.userdata.CardLogoProvider
import util.ViewFinder
import app.wallet.PaymentModuleFactory
import app.wallet.flow.SupportChatRepository
import app.core.mvp.Presenter
import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.domain.money.Money
import com.galnobex.mpsdk.impl.PaymentModuleImpl
import com.galnobex.ui.payment.top_up.TopUpActivity
import currency.MoneyFormatter
import diagnostics.CrashLog
import domain.profile.ProfileFlowProvider
import intercom.IntercomNavigator
import logging.AppLogger as DebugLog
import payments.cards.digital.DigitalCardUseCase
import ui.quanevex.listeners.CustomerSupportObserver
import ui.quanevex.listeners.ErrorStateObserver
import ui.quanevex.listeners.ShowErrorStateLambda
import ui.quanevex.listeners.QuaneVexBaseActivity
import ui.quanevex.listeners.QuaneVexSupport
import unlock.ui.ScreenNameProvider
import unlock.ui.UnlockEventMarker
import wallet.WalletCurrency
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.LinkedList

class QuaneVexActivity : QuaneVexBaseActivity(), PaymentView, QuaneVexSupport,
    ScreenNameProvider,
    UnlockEventMarker {

    /**
     * These dependencies must be assigned before createPresenter runs, because they are passed
     * straight to the presenter.
     */
    lateinit var serviceLocator: PaymentModuleFactory
    /**
     * Assigned in createPresenter and read in onPaymentDone.
     */
    lateinit var paymentType: ContactlessEntryPoint
    lateinit var ensureDigitalCardActiveUseCase: DigitalCardUseCase
    lateinit var getUserProfileUseCase: ProfileFlowProvider
    lateinit var contactSupportUseCase: SupportChatRepository
    lateinit var customerSupportLauncher: IntercomNavigator

    override fun createBinding(inflater: LayoutInflater): LayoutBinding {
        val view = inflater.inflate(R.layout.activity_tap_to_pay, null, false)
        // Id of the first required view that could not be found
        var missingId = R.id.btnCancel
        // The same missing-view pattern as elsewhere. flFragContainer and ivMCLogo are only
        // checked for presence, and the binding keeps just the root and btnCancel.
        val btnCancel = ViewFinder.findChildViewById(R.id.btnCancel, view) as Button?
        if (btnCancel != null) {
            val root = view as ConstraintLayout
            missingId = R.id.flFragContainer
            if (ViewFinder.findChildViewById(R.id.flFragContainer, view) as FrameLayout? != null) {
                missingId = R.id.ivMCLogo
                if (ViewFinder.findChildViewById(R.id.ivMCLogo, view) as ImageView? != null) {
                    return ConfirmButtonBinding(root, btnCancel)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun createPresenter(context: Context, intent: Intent): Presenter {
        // Defaults to false when the extra is absent. IntentBuilder always sets it to true.
        val isSingleTapPayment = intent.getBooleanExtra(IntentBuilder.IS_SINGLE_TAP_PAYMENT, false)
        // The safe cast means a missing or wrong-typed extra falls back to DOUBLE_TAP.
        paymentType = intent.getSerializableExtra(IntentBuilder.PAYMENT_TYPE) as? ContactlessEntryPoint
            ?: ContactlessEntryPoint.DOUBLE_TAP

        return QuaneVexPresenter(
            this@QuaneVexActivity,
            QuaneVexModel(context),
            serviceLocator,
            analyticsTracker = GalnoBex.getAnalytics(),
            singleTap = isSingleTapPayment,
            session = paymentType,
            CardLogoProvider(context),
            ensureDigitalCardActiveUseCase,
            getUserProfileUseCase,
            contactSupportUseCase,
        ).apply {
            // Observers use the activity as lifecycle owner, so they stop receiving updates when
            // it is destroyed.
            errorsView.observe(this@QuaneVexActivity, ErrorStateObserver(this@QuaneVexActivity))
            navigationView.observe(
                this@QuaneVexActivity,
                ShowErrorStateLambda(this@QuaneVexActivity)
            )
            closeView.observe(this@QuaneVexActivity, CustomerSupportObserver(this@QuaneVexActivity))
        }
    }


    override fun applySecureWindowFlags() {
        AppHelpers.setSecureFlag(window)
    }

    override fun passIntentToPresenter() {
        (presenter as PaymentPresenter).startIntent(intent)

    }

    override fun setupCancelButton() {
        val binding = binding as ConfirmButtonBinding
        // Cancel behaves like Back, so it also logs the payment as canceled.
        binding.confirmButton.setOnClickListener { onBackPressed() }

    }

    override fun showPaymentResult(amount: PurchaseAmount) {
        // Request code 11 is not 1, so its result reaches the presenter through onActivityResult.
        TopUpActivity.launchFromActivity(this, 11)
    }

    override fun retry() {
        (presenter as PaymentPresenter).refresh()
    }

    override fun showPinKeyboard() {
        DebugLog.debug("Displaying PIN input keyboard.")
        replaceFragment(QuaneVexAuthFragment())
        (binding as ConfirmButtonBinding).apply {
            confirmButton.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    // Actions run on the next resume
    val pendingActions = LinkedList<() -> Unit>()

    override fun onResume() {
        super.onResume()
        // poll removes the head, and actions added while draining also run in the same pass.
        while (pendingActions.isNotEmpty()) {
            pendingActions.poll()?.let { it() }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request code 1, RESULT_OK queues a restart of the presenter with the original launch
        // intent. Any other result closes the screen.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                pendingActions.add { (presenter as PaymentPresenter).startIntent(intent) }
            } else {
                finish()
            }
        } else {
            (presenter as PaymentPresenter).onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onPaymentStarted() {
        (presenter as PaymentPresenter).showContent()
    }

    override fun onPaymentDone() {
        // DOUBLE_TAP and WIDGET finish early. LOYALTY_CARD returns RESULT_OK to the caller. Other
        // types set no result, so the caller gets the default RESULT_CANCELED.
        // logPaymentResult(true) returns at once.
        if (paymentType == ContactlessEntryPoint.DOUBLE_TAP || paymentType == ContactlessEntryPoint.WIDGET) {
            finish()
        } else if (paymentType == ContactlessEntryPoint.LOYALTY_CARD) {
            setResult(RESULT_OK)
        }
        logPaymentResult(true)
        finish()
    }

    override fun showInput() {
        DebugLog.debug("Displaying 'Processing' UI...")
        // Clears the back stack before the processing fragment replaces the current one.
        reset()
        replaceFragment(QuaneVexLoadingFragment())
        (binding as ConfirmButtonBinding).apply {
            confirmButton.visibility = View.VISIBLE
        }
    }

    override fun showBalance(money: Money) {
        MoneyFormatter.currencySign(money.currency)
        // "#.00" always prints two decimals and no leading zero: 5 becomes "5.00" and 0.5 becomes
        // ".50". The string is only logged.
        val moneyStr: String = DecimalFormat("#.00").format(money.value)
        DebugLog.debug("Displaying transaction amount in wallet currency: $moneyStr")
    }

    override fun submitAmount(amount: BigDecimal, walletCurrency: WalletCurrency) {
        DebugLog.debug("Displaying transaction amount: $amount ${walletCurrency.name}")
    }

    override fun onPinRequested() {
        (presenter as PaymentPresenter).showEmptyState()

    }

    override fun onAuthorized(mpsdkEncryptedPIN: String) {
        (presenter as PaymentPresenter).showTitle(mpsdkEncryptedPIN)

    }

    override fun showFees() {
        DebugLog.debug("Displaying 'Tap on the terminal to pay' UI.")

        val fragment = TapFragment()
        val args = Bundle()
        // Tells TapFragment that re-entering the PIN is offered.
        args.putBoolean("has_re_enter_pin_extra", true)
        fragment.arguments = args
        replaceFragment(fragment)
        (binding as ConfirmButtonBinding).confirmButton.visibility = View.VISIBLE


    }

    override fun showSuccess() {
        DebugLog.debug("Displaying 'Payment successful' UI...")
        reset()
        replaceFragment(QuaneVexSuccessFragment())
        (binding as ConfirmButtonBinding).apply {
            // On success the cancel button is hidden, so the user leaves through the fragment or
            // Back.
            confirmButton.visibility = View.GONE
        }
    }

    override fun onTopUpRequested(amount: PurchaseAmount) {
        (presenter as PaymentPresenter).showResult(amount)
    }

    override fun onCancel() {
        DebugLog.debug("Displaying 'SUKs exhausted' UI.")
        replaceFragment(QuaneVexExhaustedFragment())
        (binding as ConfirmButtonBinding).apply {
            confirmButton.visibility = View.VISIBLE
        }
    }

    override fun onConfirm() {
        logPaymentResult(false)
        finish()
    }

    /**
     * Fragments replace each other without being added to the back stack, so Back leaves the
     * activity instead of stepping through states.
     */
    fun replaceFragment(fragment: Fragment) {
        val fragmentManager: FragmentManager = getSupportFragmentManager()
        val transaction = fragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
        transaction.replace(R.id.flFragContainer, fragment)
        // commit is asynchronous, and it throws IllegalStateException if called after the activity
        // state has been saved.
        transaction.commit()
        DebugLog.debug("Displayed fragment: " + fragment.javaClass.simpleName)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // super runs first and may finish the activity. The outcome is then logged as canceled and
        // the presenter is told to stop showing progress.
        logPaymentResult(null)
        (presenter as PaymentPresenter).showProgress(false)
    }

    override fun reset() {
        try {
            val fm = getSupportFragmentManager()
            // The count is read once. popBackStack is asynchronous, so each call queues the
            // removal of one entry.
            val count = fm.backStackEntryCount
            for (i in 0 until count) {
                fm.popBackStack()
            }
        } catch (e: IllegalStateException) {
            // The back stack cannot be popped once the state is saved.
        }
    }

    override fun onRetry() {
        DebugLog.debug("Displaying 'Payment unsuccessful' UI...")
        reset()
        replaceFragment(QuaneVexErrorFragment())
        (binding as ConfirmButtonBinding).apply {
            confirmButton.visibility = View.GONE
        }
        // The error screen reports the payment as canceled, not failed.
        logPaymentResult(null)
    }



    fun logPaymentResult(success: Boolean?) {
        // On success nothing is forwarded and no message goes to the presenter.
        if (success == true) {
            return
        }
        // Forward the payment module's buffered logs with sensitive values masked
        val logger = PaymentModuleImpl.getInstance()!!.logger
        // Copying and then clearing forwards each buffered line only once.
        val logs = ArrayList(logger.logs)
        logger.logs.clear()
        for (log in logs) {
            val crashLog = CrashLog.getInstance()
            var message: String = log
            // Only the first match is used. Group 0, the whole match, is skipped, and
            // filterNotNull keeps the alternative that matched. For "cardId= 1234", group 1 is
            // "1234", so the logged line becomes "cardId= ...". replace also masks any other
            // occurrence of that value in the line.
            val sensitiveGroup = sensitiveLogFilter.find(message, 0)?.groups
                ?.asSequence()
                ?.filterNotNull()
                ?.filterIndexed { index, _ -> index > 0 }
                ?.firstOrNull()
            val sensitiveValue = sensitiveGroup?.value
            if (sensitiveValue != null) {
                message = message.replace(sensitiveValue, "...")
            }
            crashLog.log(message)
        }
        (presenter as PaymentPresenter).showMessage(
            when (success) {
                true -> "Payment successful"
                false -> "Payment failed"
                else -> "Payment canceled"
            }
        )
    }

    /**
     * Each alternative captures everything after its marker to the end of the line.
     */
    private val sensitiveLogFilter = "cardId= (.*)|unEncryptDataForStorage\\(\\): (.*)|dataToUnencrypt= (.*)|UnencryptedData= (.*)|unencryptData Result: (.*)".toRegex()

    class IntentBuilder {

        companion object {
            /**
             * Intents built here always mark the payment as single-tap, and the entry point
             * travels as a Serializable extra.
             */
            fun createIntent(context: Context, type: ContactlessEntryPoint): Intent {
                return Intent(context, QuaneVexActivity::class.java).apply {
                    putExtra(IS_SINGLE_TAP_PAYMENT, true)
                    putExtra(PAYMENT_TYPE, type)
                }
            }

            const val IS_SINGLE_TAP_PAYMENT = "is_single_tap_payment_extra"
            const val PAYMENT_TYPE = "payment_type_extra"
        }
    }
}
