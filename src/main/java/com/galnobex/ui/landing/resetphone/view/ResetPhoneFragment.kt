/*
 * Shows the reset-phone screen, whose presenter is a `ResetPhoneViewModel` built from the
 * `phoneNumber` argument and the supported-countries use case. `onCreateView` checks that the
 * required views exist and builds `ResetPhoneBinding`, which is cleared again in `onDestroyView`.
 * `bindListeners` opens the keyboard, attaches validity and click handlers, and subscribes to the
 * app configuration so the resulting countries reach the view model. Its subscription is added to
 * the view model's disposables. `showSavingError` sends the stored number on to the phone
 * verification screen.
 */
package com.galnobex.ui.landing.resetphone.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import appconfiguration2.SignInCountriesMapper
import appconfiguration2.SignInCountriesUseCaseHolder
import app.callbacks4.FragmentHostBindingBase as CallbackDispatcher
import app.ui.click.ScreenClickDispatcher
import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.ui.payment.custom_view.PhoneInputView
import databinding.ResetPhoneBinding
import app.ui.legal.LegalView
import resetphone.ResetClickListener
import app.core.mvp.Presenter
import oj0.f0_2
import oj0.h0_2
import oj0.n0_2
import verification.ui.VerificationMethod
import resetphone.ErrorToResultMapper
import resetphone.ResetPhoneViewModel
import resetphone.ResultStateHandler
import landing.BaseMvpFragment as BaseFragment
import app.resetphone.country.CountryListUpdater
import app.settings2.ViewUtils
import util.ViewFinder

class ResetPhoneFragment : BaseFragment(), LegalView {
    var phoneNumber: String? = null
    var binding: ResetPhoneBinding? = null
    lateinit var getSupportedCountriesUseCase: SignInCountriesUseCaseHolder

    override fun createPresenter(context: Context, bundle: Bundle?): Presenter {
        // Null when there are no arguments or the key is absent; the same value is reused by
        // `showSavingError`.
        phoneNumber = bundle?.getString("phoneNumber")
        val viewModel: ResetPhoneViewModel =
            ResetPhoneViewModel(this, GalnoBex.getServiceLocator(), phoneNumber, getSupportedCountriesUseCase)
        val map = viewModel.result
        // Observing with `viewLifecycleOwner` needs the fragment's view to exist here, since
        // Fragment throws otherwise. The observer stops when the view is destroyed.
        map.observe(viewLifecycleOwner, CountryListUpdater(this))
        return viewModel
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        // Safe-call chain makes this a no-op once the view is destroyed and `binding` is null.
        binding?.btnReset?.isEnabled = enabled
    }

    override fun showSavingError() {
        val bundle = Bundle()
        bundle.putSerializable("arg_mode", VerificationMethod.PHONE)
        bundle.putSerializable("phone_number", phoneNumber)
        // Single top avoids stacking a second verification screen, and the slide animations move
        // the screen in from the right.
        val navOptions = NavOptions.Builder()
        run {
            navOptions.setLaunchSingleTop(true)
            navOptions.setEnterAnim(R.anim.slide_in_right)
            navOptions.setExitAnim(R.anim.slide_out_left)
        }
        findNavController().navigate(R.id.verificationFragment, bundle, navOptions.build())
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_reset_phone_number, container, false)
        // `id` is advanced before each lookup so the exception names the first missing view.
        // `tvPrimary` is checked but not kept in the binding.
        var id = R.id.btnReset
        val button = ViewFinder.findChildView(R.id.btnReset, rootView) as Button?
        if (button != null) {
            id = R.id.ibBack
            val imageButton = ViewFinder.findChildView(R.id.ibBack, rootView) as ImageButton?
            if (imageButton != null) {
                id = R.id.phoneInput
                val phoneInput = ViewFinder.findChildView(R.id.phoneInput, rootView) as PhoneInputView?
                if (phoneInput != null) {
                    id = R.id.tvPrimary
                    if (ViewFinder.findChildView(R.id.tvPrimary, rootView) as TextView? != null) {
                        val viewBinding = rootView as ConstraintLayout
                        binding = ResetPhoneBinding(viewBinding, button, imageButton, phoneInput)
                        return viewBinding
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(
            id
        )))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references so the destroyed view is not held between view lifecycles.
        binding = null
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_reset_phone_number
    }

    override fun bindListeners() {
        // Returns early when no view is bound, so nothing is attached or subscribed.
        val binding: ResetPhoneBinding = binding ?: return
        ViewUtils.showKeyboard(requireContext(), binding.phoneInput.getEditField())
        binding.phoneInput.setOnValidityChange(CallbackDispatcher(this, 27))
        binding.ibBack.setOnClickListener(ScreenClickDispatcher(this, 10))
        binding.btnReset.setOnClickListener(ResetClickListener(this, binding, 2))
        // The presenter is assumed to be the `ResetPhoneViewModel` built in `createPresenter`; any
        // other type makes this cast throw.
        val initUserPhone: ResetPhoneViewModel = presenter as ResetPhoneViewModel
        // Map the countries source, observe it on the scheduler, fall back to an error result and hand each result to the view model
        val subscribe = n0_2(
            h0_2(
                initUserPhone.verifiedPhoneStore.useCase.repository.getAppConfiguration(true),
                SignInCountriesMapper()
            ).x(fj0.a_2.a()),
            ErrorToResultMapper
        ).B(ResultStateHandler(initUserPhone), f0_2.INSTANCE)
        // Keeps the subscription with the view model's other disposables rather than in this
        // fragment.
        initUserPhone.disposables.a(subscribe)
    }
}
