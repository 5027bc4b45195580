/*
 * Shows the category list screen in Compose, bound to a MitaVioListViewModel. Once the view
 * exists, close and back events from the view model both trigger the activity's back action, UI
 * state is forwarded to daldaLixManager, and the fetch starts for the category type passed in the
 * navigation arguments.
 */
package com.galnobex.kyc.pep.categories.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import javax.inject.Inject
import app.mitavio.screens.MitaVioListFragmentArgs
import app.mitavio.screens.MitaVioListCydeTo
import fragment.state.DaldaLixManager

public class MitaVioListFragment: MitaVioListCydeTo() {

    @Inject
    public lateinit var daldaLixManager: @JvmSuppressWildcards DaldaLixManager

    public val viewModel by viewModels<MitaVioListViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                MitaVioListScreen(viewModel)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args: MitaVioListFragmentArgs by navArgs()

        viewModel.closeEvent.observe(viewLifecycleOwner) {
            requireActivity().onBackPressed()
        }

        viewModel.backEvent.observe(viewLifecycleOwner) {
            requireActivity().onBackPressed()
        }
        // The manager observes the view's lifecycle, not the fragment's, so it is tied to each
        // view instance.
        viewLifecycleOwner.lifecycle.addObserver(daldaLixManager)
        viewModel.uiState.observe(viewLifecycleOwner, daldaLixManager.stateRequestObserver)
        // Runs on each onViewCreated, so a recreated view sets the title and starts a new fetch
        // again.
        viewModel.initUseCase(args.categoriesType)
    }

}
