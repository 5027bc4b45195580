/*
 * Shows the business account consent screen by inflating its data-bound layout, then wiring a
 * fragment-scoped view model to it and turning the model's LiveData events into activity actions.
 * State and errors both go to the injected manager's observer. The KYC trigger closes the host
 * activity, and the cancel trigger closes it with RESULT_OK. The injected fields must be set
 * before onViewCreated runs, since it reads the factory and the manager.
 */
package com.galnobex.business_account_verification.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.m2_2
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.businessaccount.verification.BusinessAccountConsentViewModel
import app.businessaccount.verification.ConsentFragmentBase
import app.databinding.BusinessConsentBinding as FragmentBusinessAccountConsentBinding
import app.resources.ResourceProvider
import com.galnobex.R
import fragment.state.DaldaLixManager
import javax.inject.Inject

class BusinessAccountConsentFragment : ConsentFragmentBase() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var daldaLixManager: DaldaLixManager

    @Inject
    lateinit var resourceProvider: ResourceProvider

    lateinit var viewModel: BusinessAccountConsentViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflates without attaching to the container (false), because the fragment framework adds
        // the returned root view itself.
        return DataBindingUtil.inflate<FragmentBusinessAccountConsentBinding>(
            inflater,
            R.layout.fragment_business_account_consent,
            container,
            false
        )
            .root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        // If no binding is obtained for this fragment, the method returns early and no view model
        // or observers are set up.
        with(m2_2.l(this) as FragmentBusinessAccountConsentBinding? ?: return) {
            this@BusinessAccountConsentFragment.viewModel = ViewModelProvider(
                this@BusinessAccountConsentFragment,
                viewModelFactory
            )[BusinessAccountConsentViewModel::class.java]
            // The lifecycle owner is the view's, so layout expressions stop observing when the
            // view is destroyed, not when the fragment is.
            setLifecycleOwner(viewLifecycleOwner)
            setViewModel(this@BusinessAccountConsentFragment.viewModel)

            this@BusinessAccountConsentFragment.viewModel.apply {
                state.observe(
                    viewLifecycleOwner,
                    daldaLixManager.stateRequestObserver
                )
                kycTrigger.observe(viewLifecycleOwner) {
                    requireActivity().finish()
                }
                // RESULT_OK is set before finish so the calling activity receives it; the KYC path
                // above finishes without setting any result.
                cancelTrigger.observe(viewLifecycleOwner) {
                    requireActivity().apply {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
                errors.observe(
                    viewLifecycleOwner,
                    daldaLixManager.stateRequestObserver
                )
            }
        }
    }

}
