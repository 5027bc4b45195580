/*
 * Shows PEP info on a Compose screen driven by PepInfoViewModel and connects the view model's
 * events back to the fragment. The screen's back callback is routed through the activity's back
 * dispatcher. Each time a view is created, profile updates are mapped by PepInfoMapper and passed
 * to PepInfoBinder, which fills the view model. Dismiss events deliver an empty result and close
 * the fragment, and action events go to daldaLixManager's observer.
 */
package com.galnobex.kyc.pep.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.fragment.BaseCydeTo
import app.fragment.ErrorToResultMapper
import app.fragment.PepInfoBinder
import app.fragment.PepInfoMapper
import app.ui.content.ContentWrapper
import dagger.hilt.android.AndroidEntryPoint
import fragment.result.closeWithResult
import fragment.result.deliverResult
import fragment.state.DaldaLixManager
import javax.inject.Inject
import oj0.f0_2
import oj0.n0_2

@AndroidEntryPoint
class PEPInfoFragment : BaseCydeTo() {

    private val viewModel: PepInfoViewModel by viewModels()

    @Inject
    lateinit var daldaLixManager: DaldaLixManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            ContentWrapper {
                PepInfoScreen(
                    viewModel,
                    { requireActivity().onBackPressedDispatcher.onBackPressed() })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The manager observes the view lifecycle, so it receives events for each new view rather
        // than for the fragment as a whole.
        viewLifecycleOwner.lifecycle.addObserver(daldaLixManager)

        viewModel.dismiss.observe(viewLifecycleOwner) {
            // Both calls use the same key string, and any listener must match it exactly; the
            // empty bundle means only the event itself carries meaning.
            deliverResult(Bundle(), this, "result-key-pep-info-fragment")
            closeWithResult(this, "result-key-pep-info-fragment")
        }
        // Using viewLifecycleOwner stops delivery once the view is destroyed, even while the
        // fragment itself still exists.
        viewModel.action.observe(viewLifecycleOwner, daldaLixManager.stateRequestObserver)

        // Disposed when this view is destroyed; subscribed again for each new view.
        val profileDisposable = n0_2(
            viewModel.source.observeProfile()
                .map(PepInfoMapper())
                .observeOn(fj0.a_2.a()),
            ErrorToResultMapper
        ).subscribe(PepInfoBinder(viewModel), f0_2.INSTANCE)
        // The observer is added to the view lifecycle, not the fragment's, so each view's
        // subscription is released with that view.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                profileDisposable.dispose()
            }
        })
    }
}
