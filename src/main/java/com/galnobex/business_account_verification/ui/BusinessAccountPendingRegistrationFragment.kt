/*
 * Builds the pending-registration screen from three configuration objects returned by overrides of
 * the base class: top text, a middle warning image and bottom buttons. Once the view exists, it
 * obtains a fragment-scoped view model. The model's state stream feeds the injected manager's
 * observer, and its KYC trigger performs a back press on the host activity.
 */
package com.galnobex.business_account_verification.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.businessaccount.verification.PendingFragmentBase
import app.businessaccount.verification.PendingRegistrationButtonsConfigurer
import app.businessaccount.verification.PendingRegistrationViewModel
import app.resources.ResourceProvider
import com.galnobex.R
import credit.state.DaldaLixButtonValues
import credit.state.DaldaLixTextValues
import credit.state.TextValuesBuilder
import credit.state.ButtonValuesBuilder
import fragment.state.DaldaLixManager
import daldalix.ButtonPairNoOp
import daldalix.DaldaLixButtons
import daldalix.DaldaLixImageView
import daldalix.DaldaLixTopView
import daldalix.ImageTextTextNoOp
import daldalix.NoOpAction
import daldalix.TextViewTripleNoOp
import javax.inject.Inject

class BusinessAccountPendingRegistrationFragment : PendingFragmentBase() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var daldaLixManager: DaldaLixManager

    @Inject
    lateinit var resourceProvider: ResourceProvider

    lateinit var viewModel: PendingRegistrationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun getBottomConfig(): DaldaLixButtons {
        // Button texts and enabled providers come from the configurer, which receives this
        // fragment; the builder's four fields are then copied into a value object.
        val buttonValues: DaldaLixButtonValues = ButtonValuesBuilder().apply(PendingRegistrationButtonsConfigurer(this))
            .let { DaldaLixButtonValues(it.primaryButtonText, it.primaryEnabledProvider, it.secondaryButtonText, it.secondaryEnabledProvider) }
        return DaldaLixButtons(buttonValues, ButtonPairNoOp)
    }

    override fun getMiddleConfig(): DaldaLixImageView {
        // The first argument is null, so only the warning drawable is supplied.
        return DaldaLixImageView(null, R.drawable.ic_warning, ImageTextTextNoOp)
    }

    override fun getTopConfig(): DaldaLixTopView {
        val builder = TextValuesBuilder()
        builder.title = getString(R.string.business_portal_pending_registration_title)
        val subtitle = getString(R.string.business_portal_pending_registration_subtitle)
        // secondaryMessage is set on the builder, but the value object below takes subtitle
        // directly; primaryMessage keeps whatever the builder holds by default.
        builder.secondaryMessage = subtitle
        val textValues = DaldaLixTextValues(builder.title, builder.primaryMessage, subtitle)
        return DaldaLixTopView(textValues, false, -1, NoOpAction, TextViewTripleNoOp)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        // Scoped to this fragment, so the same view model instance survives view recreation while
        // observers are registered again against each new viewLifecycleOwner.
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        )[PendingRegistrationViewModel::class.java]
        viewModel.apply {
            kycTrigger.observe(viewLifecycleOwner) {
                requireActivity().onBackPressed()
            }
            state.observe(
                viewLifecycleOwner,
                daldaLixManager.stateRequestObserver
            )
        }
    }

}
