/*
 * Shows an occupation picker, saves the choice and reports it to whichever host implements
 * OccupationSelectionListener. Arguments built by newInstance carry the texts and an optional
 * preselected occupation. onViewCreated forwards these to a child OccupationFragment, maps the
 * view model's state onto LoadingErrorSuccessDisplayer and watches occupationSelected. When the
 * child reports a choice, onOccupationSelected starts the save chain on the view model. Each
 * non-null occupationSelected value is then handed to the first listener found.
 */
package com.galnobex.occupation.update.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.galnobex.R
import com.galnobex.core.daldalix.LoadingErrorSuccessDisplayer
import com.galnobex.occupation.domain.UserOccupation
import androidx.databinding.DataBindingUtil
import app.databinding.ContainerBinding as FragmentUpdateOccupationBinding
import fj0.a_2
import javax.inject.Inject
import app.occupation.HiltUpdateOccupationFragment
import app.occupation.ui.ErrorToResultMapper as OccupationMapper
import occupation.OccupationSaveAction
import occupation.UpdateOccupationViewModel
import app.occupation.ui.OccupationFragment
import oj0.f0_2
import oj0.n0_2
import org.parceler.Parcels
import app.resource.Status2.ERROR
import app.resource.Status2.LOADING
import app.resource.Status2.SUCCESS
import app.payment.BasicDaldaLixConfig
import app.payment.ExtendedDaldaLixConfig
import app.payment.PlaceholderState

class UpdateOccupationFragment : HiltUpdateOccupationFragment(),
                                 OccupationFragment.OccupationSelectionListener {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var loadingErrorSuccessDisplayer: LoadingErrorSuccessDisplayer
    private val viewModel: UpdateOccupationViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(UpdateOccupationViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        @Suppress("INACCESSIBLE_TYPE")
        return DataBindingUtil.inflate<FragmentUpdateOccupationBinding>(inflater, R.layout.fragment_update_occupation, container, false)
            .root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The displayer is bound to the view lifecycle, so a new one is made for each view.
        loadingErrorSuccessDisplayer = LoadingErrorSuccessDisplayer(requireContext(), childFragmentManager)
        viewLifecycleOwner.lifecycle.addObserver(loadingErrorSuccessDisplayer)

        // Without arguments nothing below runs: there is no state display, no listener forwarding
        // and no child picker.
        val arguments = arguments ?: return
        // newInstance stores every key, including null values, and a null value falls back to a
        // default here. For example, KYCOccupationFragment passes only an occupation, so all three
        // texts become the splash defaults.
        val title = arguments.getString(ARG_TITLE) ?: getString(R.string.occupation_splash_title)
        val subtitle = arguments.getString(ARG_SUBTITLE) ?: getString(R.string.occupation_splash_subtitle)
        val buttonText = arguments.getString(ARG_BUTTON_TEXT) ?: getString(R.string.button_continue)

        val occupation: UserOccupation? =
            Parcels.unwrap<UserOccupation>(arguments.getParcelable(ARG_PRESELECTED_OCCUPATION))

        // Each status becomes a displayer config: SUCCESS gives the extended one, LOADING a
        // placeholder and ERROR the basic one. A null status maps to null, which hides the loading
        // display.
        viewModel.state.map {
            when(it) {
                SUCCESS -> ExtendedDaldaLixConfig(DaldaLixConfigurer)
                LOADING -> PlaceholderState()
                ERROR -> BasicDaldaLixConfig()
                null -> null
            }
        }.observe(
            viewLifecycleOwner,
            Observer {
                if (it != null) {
                    loadingErrorSuccessDisplayer.resultObserver.onChanged(it)
                } else {
                    loadingErrorSuccessDisplayer.hideLoading()
                }
            }
        )

        viewModel.occupationSelected.observe(viewLifecycleOwner) {
            if (it == null) return@observe

            // The lookup order is target fragment, then parent fragment, then activity, and the
            // first that implements the interface wins; if none does, the choice is dropped. Under
            // KYCOccupationFragment the parent answers, and under OccupationSplashActivity the
            // activity does.
            val listener = (
                targetFragment as? OccupationSelectionListener ?:
                parentFragment as? OccupationSelectionListener ?:
                activity as? OccupationSelectionListener
            )
            listener?.onOccupationSelected(it)
        }

        // This runs only on first creation; after recreation the fragment manager restores the
        // child with its original arguments.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .add(
                    R.id.flContainer,
                    OccupationFragment().apply {
                        this.arguments = bundleOf(
                            ARG_TITLE to title,
                            ARG_SUBTITLE to subtitle,
                            ARG_BUTTON_TEXT to buttonText,
                            ARG_PRESELECTED_OCCUPATION to Parcels.wrap(occupation)
                        )
                    },
                    null
                )
                .commit()
        }
    }

    override fun onOccupationSelected(occupation: UserOccupation) {
        // Called as OccupationFragment's listener. The chain starts from observeProfile(false)
        // mapped by OccupationMapper and ends in an OccupationSaveAction that holds the choice and
        // this view model. Its handle is registered with disposeInOnCleared.
        with(viewModel) {
            disposeInOnCleared(
                n0_2(
                    this.profileFlowProvider.observeProfile(false)
                        .E(a_2.a()),
                    OccupationMapper
                ).B(
                    OccupationSaveAction(occupation, this),
                    f0_2.INSTANCE
                )
            )
        }
    }

    /**
     * Implemented by hosts such as OccupationSplashActivity and KYCOccupationFragment to receive
     * each non-null occupationSelected value.
     */
    interface OccupationSelectionListener {
        fun onOccupationSelected(occupation: UserOccupation)
    }

    companion object UpdateOccupationFragmentFactory {
        private const val ARG_TITLE = "title"
        private const val ARG_SUBTITLE = "subtitle"
        private const val ARG_BUTTON_TEXT = "button-text"
        private const val ARG_PRESELECTED_OCCUPATION = "preselected-item"

        /**
         * Every parameter is optional. Null texts fall back to the splash strings in
         * onViewCreated, and the occupation, possibly null, is wrapped with Parceler.
         */
        fun newInstance(
            title: String? = null,
            subtitle: String? = null,
            buttonText: String? = null,
            occupation: UserOccupation? = null
        ): UpdateOccupationFragment {
            return UpdateOccupationFragment().apply {
                arguments = bundleOf(
                    ARG_TITLE to title,
                    ARG_SUBTITLE to subtitle,
                    ARG_BUTTON_TEXT to buttonText,
                    ARG_PRESELECTED_OCCUPATION to Parcels.wrap(occupation)
                )
            }
        }
    }
}
