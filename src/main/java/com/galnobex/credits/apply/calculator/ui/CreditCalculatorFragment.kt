/*
 * Builds the credit calculator screen by inflating a data-bound layout, then wiring it up in
 * onViewCreated. There it creates the view model, binds it, and feeds its result LiveData to the
 * state manager's observer. It then hooks up the toolbar and slider listeners, applies the
 * configuration from the navigation arguments, logs an event, and links flag to termsAccepted.
 * viewModel is lateinit and set only in onViewCreated, so reading it earlier throws.
 */
package com.galnobex.credits.apply.calculator.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.m2_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.galnobex.credits.apply.calculator.domain.model.CreditCalculatorConfiguration
import app.databinding.ToolbarBinding5 as FragmentCreditCalculatorBinding
import com.galnobex.R
import app.credit.analytics.CreditApplicationRequestInitiatedEvent
import app.credit.injection.CreditCalculatorFragmentArgs
import app.credit.injection.CreditRequestViewModel
import app.credit.injection.NegateBooleanObserver
import app.credit.injection.SliderChangeListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import fragment.state.DaldaLixManager
import tracking.Tracker

@AndroidEntryPoint
class CreditCalculatorFragment : app.credit.injection.HiltInjectableFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var daldaLixManager: DaldaLixManager

    lateinit var viewModel: CreditRequestViewModel

    /**
     * Looked up from the fragment on every access rather than cached, so it can be null and
     * callers must handle that.
     */
    private val binding: FragmentCreditCalculatorBinding?
        get() = m2_2.l(this) as FragmentCreditCalculatorBinding?

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        return androidx.databinding.DataBindingUtil.inflate<FragmentCreditCalculatorBinding>(
            inflater,
            R.layout.fragment_credit_calculator,
            container,
            false
        )
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If no binding is found, all setup below is skipped and viewModel stays uninitialized.
        val binding = binding ?: return
        viewModel = ViewModelProvider(this, viewModelFactory).get()
        binding.setViewModel(viewModel)
        // Lets LiveData used in the layout's binding expressions update only while the view
        // lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner
        // Set up and link the state management to the ViewModel LiveData changes
        viewLifecycleOwner.lifecycle.addObserver(daldaLixManager)
        // Observing with viewLifecycleOwner removes this observer when the view is destroyed, not
        // when the fragment is.
        viewModel.result.observe(
            viewLifecycleOwner,
            daldaLixManager.stateRequestObserver
        )
        // Navigate back on toolbar button click
        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        // Set up listener for slider change
        binding.footer.minSlider.addOnChangeListener(SliderChangeListener(this))
        // Get the calculator configuration from the fragment arguments
        val args by navArgs<CreditCalculatorFragmentArgs>()
        val configuration: CreditCalculatorConfiguration = args.configuration
        // Initialize the credit calculator
        viewModel.applyConfiguration(configuration)

        // Report event
        Tracker.logEvent(CreditApplicationRequestInitiatedEvent())
        // Update the flag whenever the source changes
        val flag = viewModel.flagMutable
        // Removing the source first keeps a repeated onViewCreated, after the view is recreated,
        // from registering termsAccepted on flag a second time.
        flag.removeSource(viewModel.termsAccepted)
        flag.addSource(viewModel.termsAccepted, NegateBooleanObserver(flag))
    }
}
