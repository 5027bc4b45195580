/*
 * Hosts the declaration screen in a ComposeView and ties view model events to fragment actions,
 * all bound to the view lifecycle. State changes go to the injected state manager, which also
 * observes that lifecycle. Close events trigger back navigation, and link events open a web view.
 * Result and category-action events are both published as fragment results under one request key.
 */
package com.galnobex.kyc.pep.declaration.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels

import com.galnobex.R
import com.galnobex.kyc.pep.categories.ui.CallbackObserver
import com.galnobex.kyc.pep.categories.ui.MitaVioType
import com.galnobex.webview.webViewLauncher

import dagger.hilt.android.AndroidEntryPoint

import fragment.state.DaldaLixManager

import javax.inject.Inject

@AndroidEntryPoint
class SydaVikFragment : sydavik.HiltSydaVikFragment() {

    val viewModel: SydaVikViewModel by viewModels()

    @Inject
    lateinit var daldaLixManager: DaldaLixManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return ComposeView(requireContext()).apply {
            setContent {

                DeclarationScreen(viewModel)

            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The manager is attached to the view lifecycle, not the fragment's, so it is bound to the
        // same scope as the observers below.
        viewLifecycleOwner.lifecycle.addObserver(daldaLixManager)

        viewModel.state.observe(viewLifecycleOwner, daldaLixManager.stateObserver)

        // The Unit value is ignored; closing goes through the activity's back handling.
        viewModel.closeEvent.observe(viewLifecycleOwner, CallbackObserver<Unit> {
            // Close PEP Declaration
            requireActivity().onBackPressed()
        })
        // Both result and action events use request key "pep-declaration-result", so a listener
        // tells them apart by which bundle key is present.
        viewModel.resultEvent.observe(viewLifecycleOwner, CallbackObserver<SydaVikResult> { result ->
            val resultKey = "pep-declaration-result-key"
            val bundle = bundleOf(
                resultKey to result)

            setFragmentResult("pep-declaration-result", bundle)

            b3.a_2.A(this, "pep-declaration-result")
        })
        viewModel.openLinkEvent.observe(viewLifecycleOwner, CallbackObserver<String> {

            val context = requireContext()

            webViewLauncher(it).launch(context)
        })


        // Carries only the chosen MitaVioType under its own key, with no declaration result.
        viewModel.categoriesActionEvent.observe(viewLifecycleOwner, CallbackObserver<MitaVioType> { type ->
            val bundle = bundleOf("pep-declaration-action-key" to type)

            setFragmentResult("pep-declaration-result", bundle)

            b3.a_2.A(this, "pep-declaration-result")
        })

        val statusOptions = viewModel.galvaRelOptions
        val resourceProvider = viewModel.resourceProvider
        // The not-PEP label is placed first and the PEP label second.
        statusOptions.m(
            listOf(
                resourceProvider.getString(R.string.is_not_pep_status),
                resourceProvider.getString(R.string.is_pep_status)
            )
        )
    }

}
