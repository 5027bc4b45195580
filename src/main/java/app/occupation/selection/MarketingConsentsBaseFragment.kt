/*
 * Base screen that lists marketing consents. It reads consents from the "marketingConsents"
 * argument; if none were passed, it sets errorFlag and fetches them through the repository. Either
 * way the list reaches initialLoader, whose chain maps it with ConsentsMapper and hands it to
 * ConsentsLoadedHandler. It then binds the view model, wires the toolbar back action and builds
 * the adapter, which draws its list from viewModel.occupations.
 */
package app.occupation.selection

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.m2_2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.ListScreenBinding
import app.resources.ResourceProvider
import com.galnobex.R
import com.galnobex.marketing_consents.data.network.contract.Consent
import fragment.state.DaldaLixManager
import javax.inject.Inject
import org.parceler.Parcels

abstract class MarketingConsentsBaseFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var daldaLixManager: DaldaLixManager

    @Inject
    lateinit var resourceManager: ResourceProvider
    lateinit var viewModel: OccupationViewModel
    lateinit var binding: ListScreenBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DataBindingUtil.inflate<ListScreenBinding>(
        inflater, R.layout.fragment_marketing_consents, container, false
    ).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null unwrap result falls back to an empty list, which triggers the fetch below.
        val initialConsents = Parcels.unwrap<List<Consent>>(
            arguments?.getParcelable<Parcelable>("marketingConsents")
        ) ?: emptyList()

        viewModel = ViewModelProvider(this, viewModelFactory).get(OccupationViewModel::class.java)

        // The whole pipeline is built, and its subscription registered with disposeInOnCleared,
        // before either branch below feeds initialLoader.
        val initialLoader = ak0.a_2<List<Consent>>()
        initialLoader
            .observeOn(bk0.a_2.a)
            .map(ConsentsMapper)
            .observeOn(fj0.a_2.a())
            .subscribe(ConsentsLoadedHandler(viewModel), oj0.f0_2.INSTANCE)
            .let { viewModel.disposeInOnCleared(it) }

        // An empty argument list counts as needing a fetch; ConsentsResultHandler receives
        // initialLoader as well as the view model.
        if (initialConsents.isEmpty()) {
            viewModel.errorFlag.value = true
            // ErrorResultMapper turns a failed fetch into an Either.Left, so the subscriber
            // receives it as a value, not as an error.
            viewModel.occupationRepository.marketingConsentsRepository.fetchConsents()
                .observeOn(fj0.a_2.a())
                .onErrorReturn(ErrorResultMapper)
                .subscribe(ConsentsResultHandler(initialLoader, viewModel), oj0.f0_2.INSTANCE)
                .let { viewModel.disposeInOnCleared(it) }
        } else {
            initialLoader.onNext(initialConsents)
        }

        // If no binding is obtained, onViewCreated returns here and none of the wiring below
        // happens.
        with(m2_2.l(this) as ListScreenBinding?) {
            binding = this ?: return
        }

        viewModel.also { ordersViewModel ->
            binding.setViewModel(ordersViewModel)

            with(binding.toolbar) {
                setNavigationOnClickListener {
                    activity?.onBackPressed()
                }
                title = null
            }

            // The click callback copies consent.second into the item's selected flag and adds or
            // removes the item's id in selectedOccupationKeys. It then pushes occupationList onto
            // searchSubject. Webview URL requests are written to errorMessageLive.
            MarketingConsentsAdapter(
                viewLifecycleOwner,
                resourceManager,
                singleConsentClicked = { consent ->
                    val consentsViewModel = viewModel
                    val item = consent.first
                    item.selected = consent.second
                    if (item.selected) consentsViewModel.selectedOccupationKeys += item.id
                    else consentsViewModel.selectedOccupationKeys -= item.id
                    consentsViewModel.searchSubject.onNext(consentsViewModel.occupationList)
                },
                webviewUrlRequest = { viewModel.errorMessageLive.value = it }
            ).let { adapter ->
                binding.itemList.adapter = adapter
                // Lets the screen binding observe view model LiveData only while the view
                // lifecycle is active.
                binding.lifecycleOwner = viewLifecycleOwner

                // ListAdapter diffs each emitted list against the one it already shows.
                viewModel.occupations.observe(viewLifecycleOwner) {
                    adapter.submitList(it)
                }
            }
        }
    }

}
