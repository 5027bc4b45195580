/*
 * Hosts occupation selection inside a KYC flow under a toolbar, and passes the chosen occupation
 * type back as a fragment result. Once the view exists, the view model's profile stream is mapped
 * and handled by KycOccupationHandler. Each value of resultLiveData builds an
 * UpdateOccupationFragment preselected with that occupation. That child finds this fragment as its
 * parent listener, so a selection lands in onOccupationSelected. The binding is held only between
 * onCreateView and onDestroyView.
 */
package com.galnobex.occupation.update.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.galnobex.R
import com.galnobex.occupation.domain.UserOccupation
import app.databinding.RootToolbarBinding
import fj0.a_2
import javax.inject.Inject
import app.occupation.HiltKycOccupationFragment
import occupation.KYCOccupationViewModel
import occupation.KycOccupationHandler
import occupation.KycOccupationMapper
import app.occupation.ui.ErrorToResultMapper as KycOccupationSaver
import oj0.f0_2
import oj0.h0_2
import oj0.n0_2

class KYCOccupationFragment : HiltKycOccupationFragment(),
                              UpdateOccupationFragment.OccupationSelectionListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily, so viewModelFactory must already be injected when onViewCreated first
     * touches it.
     */
    private val viewModel: KYCOccupationViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(KYCOccupationViewModel::class.java)
    }

    private var binding: RootToolbarBinding? = null

    override fun onOccupationSelected(occupation: UserOccupation) {
        // Any listener registered for this key on the parent fragment manager receives the type
        // string, which may be null. This fragment does not navigate away by itself.
        setFragmentResult(
            "result-key-kyc-occupation",
            bundleOf(
                "occupation-selected-result-key" to occupation.occupationType
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout.fragment_kyc_occupation, container, false
    ).let {
        // Both views must exist in the layout. A missing one fails at once with its resource name
        // instead of causing a later null dereference.
        val fragment = ViewBindings.findChildViewById<FragmentContainerView>(it, R.id.fragment)
        if (fragment == null) { throw NullPointerException("Missing required view with ID: " + it.resources.getResourceName(R.id.fragment)) }

        val toolbar = ViewBindings.findChildViewById<Toolbar>(it, R.id.toolbar)
        if (toolbar == null) { throw NullPointerException("Missing required view with ID: " + it.resources.getResourceName(R.id.toolbar)) }

        // The cast requires the layout root to be a ConstraintLayout; any other root throws
        // ClassCastException.
        val theBinding = RootToolbarBinding(
            it as ConstraintLayout,
            toolbar
        )
        binding = theBinding

        theBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @Suppress("RedundantLambdaArrow")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.also {
            it.toolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }

            // Each emission replaces the child, but only when the fragment was created fresh.
            // After recreation the restored child stays, and new values build a fragment that is
            // never committed.
            viewModel.resultLiveData.observe(viewLifecycleOwner) {
                val fragment = UpdateOccupationFragment.newInstance(occupation = it)
                if (savedInstanceState == null) {
                    childFragmentManager.beginTransaction()
                        .replace(
                            R.id.flContainer,
                            fragment,
                            null
                        )
                        .commit()
                }
            }

            // The chain starts from the profile stream mapped by KycOccupationMapper and ends in a
            // KycOccupationHandler bound to this view model. Its returned handle is passed to the
            // view model's disposeInOnCleared.
            with(viewModel) {
                disposeInOnCleared(
                    n0_2(
                        h0_2(profileFlowProvider.observeProfile(), KycOccupationMapper())
                            .x(a_2.a()),
                        KycOccupationSaver
                    ).B(
                        KycOccupationHandler(this),
                        f0_2.INSTANCE
                    )
                )
            }
        }
    }
}
