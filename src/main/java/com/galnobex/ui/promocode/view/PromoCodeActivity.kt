/*
 * Screen where the user types a promo code, has it checked, and sees the outcome on the same
 * layout. validatePromoCode either sends the typed code through the check use case or, once the
 * presenter holds a response type, re-checks KYC or closes. The presenter then calls back into the
 * view methods here, such as showResult, showInputError and openRequirements. openRequirements
 * starts the requirements screen and also returns the same RequirementsItem as this activity's
 * result. promoCodeContract reads that result back for callers. The binding is null until
 * bindLayout runs, so most view methods use safe calls or return early without it.
 */
package com.galnobex.ui.promocode.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.galnobex.R
import com.galnobex.kyc.ui.KYCActivity
import com.galnobex.ui.payment.top_up.TopUpActivity
import com.galnobex.ui.promocode.data.network.contract.CheckPromoCode
import com.galnobex.ui.promocode.ui.PromoCodeRequirementsActivity
import com.galnobex.ui.promocode.ui.RequirementsItem
import app.presenter.BasePresenter
import app.contract.ResultContract
import promocodeview.PromoCodeView
import app.databinding.ProfileEditBinding
import callbacks.ConsumerDispatcher
import schedulers.MainThreadScheduler
import promocode.PromoCodeCheckUseCase
import promocode.PromoCodeInfoMapper
import app.promo2.KycLoadingHandler
import app.promo2.KycResultHandler
import app.promo2.PromoCodePresenter
import app.promo2.PromoCodeResultHandler
import app.promo2.ThrowableFailureMapper
import app.promo2.ThrowableResultMapper
import promocode.PromoCodeBaseActivity as BaseActivity
import app.ui.click.ClickDispatcher
import app.ui.click.ScreenClickDispatcher
import app.ui.click.ViewClickListener
import app.userdata.CardLogoProvider
import rxoperators.ErrorConsumer
import rxoperators.ErrorReturnOperator
import rxoperators.ObservableMap
import rxoperators.PeekOperator
import app.di2.MultiConsumer
import promocodetype.PromoCodeRespType
import kyc2.KycInfoUseCase
import app.p2p.PromoCodeStringFunction
import app.support2.LottieAndCacheHelper
import app.reactive2.FunctionAdapter15
import app.reactive2.FunctionAdapter61
import analytics3.AnalyticsLogger
import androidx.core.content.ContextCompat
import app.ui.AnalyticsScreen
import app.settings2.AppPreferences
import app.settings2.ViewUtils
import org.parceler.Parcels
import java.util.Locale
import java.util.Optional

class PromoCodeActivity : BaseActivity(), PromoCodeView {
    /**
     * Must be set before createPresenter runs, because it is handed to the presenter there;
     * reading an unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var getKycStatusUseCase: KycInfoUseCase

    lateinit var checkPromoCodeUseCase: PromoCodeCheckUseCase

    lateinit var appEventsLogger: CardLogoProvider

    /**
     * Set by showInputError and not reset here. Once it is true, every later text change clears
     * the input layout's error.
     */
    var errorShown = false
    var binding: ProfileEditBinding? = null

    /**
     * Hides the progress indicator and sets the error text. The flag lets onTextChanged clear the
     * error as soon as the user edits.
     */
    override fun showInputError() {
        errorShown = true
        binding?.mProgressIndicator?.visibility = View.GONE
        binding?.mInputLayout?.error = getString(R.string.promo_code_input_error)
    }

    override fun getAnalyticsScreen(): AnalyticsScreen? {
        return null
    }

    override val screenName: String?
        get() = "promo_code"

    override fun bindLayout() {
        // Inflates promocode_activity through data binding. Until this runs, binding is null and
        // the view methods do nothing.
        binding = DataBindingUtil.setContentView<ProfileEditBinding>(this, R.layout.promocode_activity)
        binding?.mPrimaryButton?.setOnClickListener(ClickDispatcher(this, 20))
    }

    override fun createPresenter(): BasePresenter? {
        // The extra may be missing, and then the presenter gets null as its code.
        val promoCode = intent.getStringExtra("promoCode")
        return PromoCodePresenter(this, promoCode, getKycStatusUseCase, checkPromoCodeUseCase, appEventsLogger)
    }

    override fun showPromoCode(promoCode: String) {
        // An empty code leaves the input untouched and the submit button in its current state.
        if (!TextUtils.isEmpty(promoCode)) {
            binding?.mInputText?.setText(promoCode)
            binding?.mInputText?.let { ViewUtils.hideKeyboardFromView(this, it) }
            setSubmitEnabled(true)
        }

    }

    override fun logSubmitted() {
        AnalyticsLogger.getFirebaseAnalytics(this).logEvent("add_promo_code_submitted", null)
    }

    override fun openTopUp() {
        startActivity(Intent(this, TopUpActivity::class.java))
    }


    override fun setupToolbar() {
        // Without a binding, neither the toolbar nor the input listeners are set up.
        val binding = binding ?: return
        binding.mToolbar.setNavigationIcon(R.drawable.baseline_arrow_back)
        binding.mToolbar.setNavigationOnClickListener(ViewClickListener(this, 20))
        val inputText = binding.mInputText
        val oldFilters = inputText.filters
        // Copies the current filters into an array one longer and puts AllCaps in the last slot,
        // so filters already on the field still apply. For example, one existing filter gives a
        // two-slot array with AllCaps at index 1.
        val newFilters = arrayOfNulls<InputFilter?>(oldFilters.size + 1)
        System.arraycopy(oldFilters, 0, newFilters, 0, oldFilters.size)
        newFilters[oldFilters.size] = InputFilter.AllCaps()
        inputText.filters = newFilters
        inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            // Enables the submit button only while there is text and disables it when the field is
            // emptied. The isEnabled checks avoid redundant setter calls.
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                val notEmpty = charSequence.isNotEmpty()
                if (notEmpty) {
                    if (!binding.mPrimaryButton.isEnabled) {
                        binding.mPrimaryButton.isEnabled = true
                    }
                } else if (charSequence.isEmpty() && binding.mPrimaryButton.isEnabled) {
                    binding.mPrimaryButton.isEnabled = false
                }
                if (errorShown) {
                    binding.mInputLayout.error = null
                }
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })
    }

    fun validatePromoCode() {
        // Disabled first, so the button stays disabled if the text is null or no presenter is
        // attached, since the chain below then does nothing.
        setSubmitEnabled(false)
        binding?.mTitleText?.let {
            it.visibility = View.GONE
        }
        // The Editable is turned into a String before the checks below; a null text skips the
        // whole chain.
        binding?.mInputText?.text
            ?.let { Optional.ofNullable(it).map(PromoCodeStringFunction({ obj: Any? -> obj.toString() }, 1) ) }

            ?.ifPresent(MultiConsumer({ inputText: String ->
            val promoCodePresenter = presenter as PromoCodePresenter?
            if (promoCodePresenter != null) {
                // A non-null response type means a check has already finished. Submit then acts as
                // the button on the result view instead of starting a new check.
                val respType = promoCodePresenter.promoCodeRespType
                if (respType != null) {
                    if (respType == PromoCodeRespType.TOP_UP_REQUIRED) {
                        // after a top-up is required, re-check the KYC status instead of the code
                        ErrorReturnOperator(
                            PeekOperator(
                                promoCodePresenter.getKycStatusUseCase.observeDefaultInfo().observeOn(MainThreadScheduler.get()),
                                ConsumerDispatcher(KycLoadingHandler(promoCodePresenter), 8)
                            ),
                            FunctionAdapter61(ThrowableFailureMapper)
                        ).subscribe(KycResultHandler(promoCodePresenter)::invoke, ErrorConsumer.INSTANCE)
                    } else {
                        // Any other finished result closes the screen through the presenter's
                        // view.
                        promoCodePresenter.value?.close()
                    }
                } else if (inputText.isNotEmpty() && promoCodePresenter.promoCodePattern.value.matcher(inputText).matches()) {
                    promoCodePresenter.value?.setProgressVisible(true)
                    promoCodePresenter.value?.setSubmitClickable(false)
                    // Locale.ROOT keeps upper-casing the same on every device locale. This
                    // upper-cased copy goes to the result handler, while the request carries the
                    // text as typed.
                    val upperCaseCode = inputText.uppercase(Locale.ROOT)
                    val checkPromoCode = CheckPromoCode(inputText)
                    // The response is mapped through PromoCodeInfoMapper and delivered on the main
                    // thread. Errors are turned into a result by ThrowableResultMapper before they
                    // reach the subscriber.
                    val disposable = ErrorReturnOperator(
                        ObservableMap(
                            promoCodePresenter.checkPromoCodeUseCase.promoCodeRepository.checkPromoCode(checkPromoCode),
                            FunctionAdapter15(PromoCodeInfoMapper())
                        ).observeOn(MainThreadScheduler.get()),
                        FunctionAdapter61(ThrowableResultMapper)
                    ).subscribe(PromoCodeResultHandler(promoCodePresenter, upperCaseCode)::invoke, ErrorConsumer.INSTANCE)
                    // The subscription is kept in the presenter's disposables collection rather
                    // than in this activity.
                    promoCodePresenter.disposables.add(disposable)
                } else {
                    promoCodePresenter.value?.showInputError()
                }
            }
        }, 2))
    }

    override fun showForm() {
        // setSubmitClickable also hides the progress indicator, so showing the form always clears
        // it.
        setSubmitClickable(true)
        if (binding?.mTitleText?.visibility != View.VISIBLE) {
            binding?.mTitleText?.visibility = View.VISIBLE
        }
    }

    override fun setBackEnabled(value: Boolean) {
        backEnabled = value
    }

    /**
     * The item goes both to the requirements screen and into this activity's result. The result
     * key must match the one parseResult reads, or callers get null.
     */
    override fun openRequirements(requirementsItem: RequirementsItem) {
        val intent = Intent(this, PromoCodeRequirementsActivity::class.java)
        intent.putExtra("key-extra-requirements", Parcels.wrap(requirementsItem))
        startActivity(intent)
        val resultIntent = Intent()
        resultIntent.putExtra("res-key-promo-code-requirements", Parcels.wrap(requirementsItem))
        // The result is set before finish so it is delivered to whoever launched this screen
        // through the contract.
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    override fun showResult(result: PromoCodeRespType) {
        // Switches the screen from input mode to result mode. The input and progress are hidden,
        // and the primary button gets a new click dispatcher in place of the one set in
        // bindLayout.
        val binding = binding ?: return
        binding.mInputLayout.visibility = View.GONE
        binding.mProgressIndicator.visibility = View.GONE
        binding.mPrimaryButton.isClickable = true
        binding.mPrimaryButton.setOnClickListener(ScreenClickDispatcher(this, 22));
        ViewUtils.hideKeyboardFromView(this, binding.mInputText)
        setSubmitEnabled(true)
        binding.mIconView.visibility = View.VISIBLE
        // Every result clears the special-start flag in AppPreferences, whatever the outcome.
        AppPreferences(this).clearSpecialStart()
        val resultText = binding.mHintText

        when (result) {
            // All four failure types share the OK button and the failure icon, and differ only in
            // their message.
            PromoCodeRespType.EXPIRED_PROMO_CODE -> {
                resultText.text = getString(R.string.promocode_has_expired)
                binding.mPrimaryButton.setText(R.string.ok)
                binding.mIconView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.promocode_failure))
            }
            PromoCodeRespType.INVALID_OR_USED_PROMO_CODE -> {
                resultText.text = getString(R.string.promocode_is_invalid_or_been_used)
                binding.mPrimaryButton.setText(R.string.ok)
                binding.mIconView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.promocode_failure))
            }
            PromoCodeRespType.USER_ALREADY_PROMOTED -> {
                resultText.text = getString(R.string.promocode_user_already_promoted)
                binding.mPrimaryButton.setText(R.string.ok)
                binding.mIconView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.promocode_failure))
            }
            PromoCodeRespType.USER_INELIGIBLE_FOR_PROMOTION -> {
                resultText.text = getString(R.string.promocode_user_not_eligible)
                binding.mPrimaryButton.setText(R.string.ok)
                binding.mIconView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.promocode_failure))
            }
            // Top-up required counts as a success: the extra label is shown and the button becomes
            // the top-up action.
            PromoCodeRespType.TOP_UP_REQUIRED -> {
                resultText.text = getString(R.string.apply_referral_code_succes_title)
                val hintText = getString(R.string.apply_referral_code_succes_description)
                binding.mLabelText.text = hintText
                binding.mLabelText.visibility = View.VISIBLE
                binding.mPrimaryButton.setText(R.string.top_up_button_label)
                binding.mIconView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.promocode_success))
            }

            PromoCodeRespType.SUCCESS_PROMO_CODE -> {
                if (!TextUtils.isEmpty(null)) {
                    resultText.text = getString(R.string.promocode_success_text, null)
                }
                binding.mPrimaryButton.setText(R.string.awesome)
                binding.mIconView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.promocode_success))
            }
        }
        // Two separate animation instances are loaded so the hint and the icon each run their own
        // fade-in.
        val anim = AnimationUtils.loadAnimation(this, R.anim.promocode_fade_in)
        binding.mHintText.startAnimation(anim)
        val anim2 = AnimationUtils.loadAnimation(this, R.anim.promocode_fade_in)
        binding.mIconView.startAnimation(anim2)
    }

    /**
     * Toggles the enabled state, unlike setSubmitClickable, which only changes whether the button
     * takes clicks.
     */
    override fun setSubmitEnabled(value: Boolean) {
        binding?.mPrimaryButton?.isEnabled = value
    }

    override fun close() {
        finish()
    }

    override fun openKyc() {
        val intent = Intent(this, KYCActivity::class.java)
        LottieAndCacheHelper.putExtraString(intent, "key-kyc-started-from", "Promo Code")

        startActivity(intent)
    }

    override fun setSubmitClickable(value: Boolean) {
        // Every call hides the progress indicator first, whichever value is passed.
        setProgressVisible(false)
        binding?.mPrimaryButton?.isClickable = value
    }

    override fun setProgressVisible(value: Boolean) {
        // Shows the indicator for true and removes it from the layout for false.
        binding
            ?.mProgressIndicator
            ?.visibility = if (value) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Validation starts at once when launched with a code. It reads the code from the input
        // field, not from this extra.
        if (intent.getStringExtra("promoCode") != null) {
            validatePromoCode()
        }
    }

    companion object {
        @JvmField

        val promoCodeContract: ResultContract<Unit, RequirementsItem?> =
            object : ResultContract<Unit, RequirementsItem?>() {
                override fun createIntent(context: Context, input: Unit): Intent {
                    return Intent(context, PromoCodeActivity::class.java)
                }

                override fun parseResult(resultCode: Int, intent: Intent?): RequirementsItem? {
                    return if (resultCode == RESULT_OK) {
                        Parcels.unwrap<RequirementsItem?>(intent?.getParcelableExtra<Parcelable>("res-key-promo-code-requirements"))
                    } else {
                        null
                    }
                }
            }
    }

    /**
     * Reads the flag written by setBackEnabled.
     */
    override fun isBackEnabled(): Boolean {
        return backEnabled
    }
}
