/*
 * Shows the payments-activation screen, whose title, subtitle, icon and visibility flags live in
 * LiveData on ActivatePaymentsViewModel and reach the layout through data binding. onCreate
 * injects dependencies, reads the requested activation step from the intent, seeds the view model
 * on first creation only, then binds it. Observers turn view model events into UI work: closing
 * the screen, spinning the trailing icon while loading, playing or cancelling the fireworks
 * animation, opening the support messenger, or starting the tap-to-pay screen once requirement
 * checks pass.
 */
package com.galnobex.ui.payment.digitization

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.lifecycle.ViewModelProvider
import analytics.events.ContactlessEntryPoint
import binding.inflateAndBind
import app.databinding.DigitizationBinding
import app.payment.activation.ActivationStep
import activation.BaseActivity
import com.galnobex.R
import com.galnobex.ui.payment.tap_to_pay.view.QuaneVexActivity
import device.checkDeviceRequirements
import intercom.IntercomNavigator
import payment.provider.PaymentProvider
import quanevex.checkQuaneVexRequirements
import javax.inject.Inject

class ActivatePaymentsActivity : BaseActivity() {

    lateinit var binding: DigitizationBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Lazy because viewModelFactory is lateinit and only set by the inject call in onCreate;
     * reading this earlier throws UninitializedPropertyAccessException. ViewModelProvider returns
     * the same instance across configuration changes.
     */
    val viewModel: ActivatePaymentsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ActivatePaymentsViewModel::class.java)
    }

    private val tag = "ActivatePaymentsActivity"

    override val screenName: String get() = tag

    @Inject
    lateinit var customerSupportLauncher: IntercomNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before any use of viewModel, since it fills viewModelFactory and
        // customerSupportLauncher.
        app.di2.ActivityComponentImpl.inject(this)
        super.onCreate(savedInstanceState)

        binding = inflateAndBind(this, R.layout.activity_activate_payments)
        binding.lifecycleOwner = this

        // A missing extra, or one that is not an ActivationStep, falls back to TAP_PAY_BUTTON.
        val viewMode =
            intent?.getSerializableExtra("arg-view-mode") as? ActivationStep
                ?: ActivationStep.TAP_PAY_BUTTON

        // Seed only on first creation; after recreation the retained view model already holds
        // these values, and seeding again would overwrite them.
        if (savedInstanceState == null) {
            viewModel.apply {
                this.viewMode = viewMode

                when (viewMode) {
                    ActivationStep.AFTER_KYC -> {
                        mutableTitle.value = getString(R.string.activate_payments_title_after_kyc)
                        mutableSubtitle.value = getString(R.string.activate_payments_subtitle_after_kyc)
                        mutableIconRes.value = R.drawable.ic_success
                        mutableProgressVisible.value = true
                        mutableSecondaryVisible.value = false
                        mutableCloseButtonText.value = getString(R.string.activate_payments_button)
                    }

                    ActivationStep.TAP_PAY_BUTTON -> {

                        // Outside the PENDING state nothing is set here, so the view model keeps
                        // whatever values it already holds.
                        if (paymentsActivationManager.stateFlow.value == PaymentsActivationManager.DigitizationState.PENDING) {
                            mutableTitle.value = getString(R.string.activate_payments_title)
                            mutableSubtitle.value = getString(R.string.activate_payments_subtitle)
                            mutableCloseButtonText.value = getString(R.string.activate_payments_button)
                            mutableIconRes.value = R.drawable.ic_contactless
                            mutableProgressVisible.value = true
                            mutableSecondaryVisible.value = false
                        }
                    }
                }
            }
        }

        val screenClickListener = View.OnClickListener { finish() }
        binding.toolbar.setNavigationOnClickListener(screenClickListener)
        binding.setViewModel(viewModel)

        viewModel.mutableCloseEvent.observe(this) {
            finish()
        }

        // Clearing first stops a second true from stacking rotations and stops the spin on false.
        // Hiding the secondary view while loading also makes the observer below cancel the
        // fireworks.
        viewModel.mutableLoading.observe(this) { loadingVisible ->
            binding.trailingIcon.clearAnimation()
            if (loadingVisible) {
                viewModel.mutableSecondaryVisible.value = false
                // Turns the icon about its own centre (0.5 of its width and height), one full turn
                // per 1000 ms, repeating until the next loading change clears it.
                val rotate =
                    RotateAnimation(0F, 360F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                rotate.interpolator = LinearInterpolator()
                rotate.repeatCount = Animation.INFINITE
                rotate.duration = 1000
                binding.trailingIcon.startAnimation(rotate)
            }
        }

        viewModel.mutableSecondaryVisible.observe(this) { animationVisible ->
            if (animationVisible) {
                binding.animationView.setAnimation(R.raw.success_fireworks)
                binding.animationView.playAnimation()
            } else {
                binding.animationView.cancelAnimation()
            }
        }

        viewModel.retryEvent.observe(this) {
            customerSupportLauncher.openMessenger(this)
        }

        viewModel.tapPayEvent.observe(this) {
            // With &&, checkDeviceRequirements runs only if the first check returns true, and the
            // tap-to-pay screen starts only when both pass.
            if (checkQuaneVexRequirements(this) { finish() } && checkDeviceRequirements(this)) {
                startActivity(QuaneVexActivity.IntentBuilder.createIntent(this, ContactlessEntryPoint.PAY_BUTTON))
                finish()
            }
        }
    }
}
