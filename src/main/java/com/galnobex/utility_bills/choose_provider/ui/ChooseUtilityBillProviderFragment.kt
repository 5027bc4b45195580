/*
 * Fragment that shows utility bill providers grouped into expandable categories and reports the
 * chosen provider back through a Bundle. onCreateView inflates ChooseProviderBinding.
 * onViewCreated then gets that binding back and connects the adapter, the toolbar and the LiveData
 * observers to ChooseUtilityProviderViewModel. Only on first creation, it seeds the search text
 * from navigation arguments and, if the view model holds no providers yet, builds a reactive
 * pipeline that feeds them in.
 */
package com.galnobex.utility_bills.choose_provider.ui

import app.either2.Either
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.m2_2
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import chooseprovider.ChooseProviderBaseFragment
import app.velrenix.provider.ChooseUtilityBillProviderFragmentArgs
import app.velrenix.provider.ErrorToFailureMapper
import chooseprovider.ProviderItemsConsumer
import chooseprovider.ProviderItemsMapper
import app.velrenix.provider.UtilityProviderTask
import com.galnobex.utility_bills.domain.model.UtilityBillProvider
import app.databinding.ChooseProviderBinding
import app.fragment2.ClickRouter
import velrenix.providers.CategoryItemData
import velrenix.providers.ChooseProviderAdapter
import velrenix.providers.ChooseUtilityProviderListItem
import providerlist.LoadingPlaceholder
import rxutil.TriggerOnSubscribe
import fragment.state.DaldaLixManager
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import io.reactivex.rxjava3.core.BackpressureStrategy

class ChooseUtilityBillProviderFragment : ChooseProviderBaseFragment() {

    /**
     * Injected. It is added as an observer of the view lifecycle and also supplies the observer
     * for provider events.
     */
    @Inject
    lateinit var daldaLixManager: DaldaLixManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager inserts the returned view itself.
        return ChooseProviderBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching to the view lifecycle rather than the fragment's means the manager follows
        // view creation and destruction.
        viewLifecycleOwner.lifecycle.addObserver(daldaLixManager)
        // The lazy is kept as well as the delegate because UtilityProviderTask receives the lazy
        // and resolves the view model itself.
        val viewModelLazy = viewModels<ChooseUtilityProviderViewModel>()
        val viewModel by viewModelLazy
        // If no ChooseProviderBinding comes back, nothing is wired up.
        val binding = m2_2.l(this) as ChooseProviderBinding? ?: return
        binding.viewModel = viewModel
        val toolbar = binding.toolbar
        toolbar.setNavigationOnClickListener(ClickRouter(this, 12))
        toolbar.title = null

        // Inside this block the receiver is the view LifecycleOwner, and it is the `this` handed
        // to the adapter.
        viewLifecycleOwner.run {
            val selectProvider: (ChooseUtilityProviderListItem.CategorySubItem.Provider) -> Unit = {
                viewModel.selectedProviderRelay.value = it.provider
            }

            // Posting runs the expand or collapse after the current click has been handled, using
            // the expanded state the arrow had when it was clicked.
            val onCategoryArrowDropClicked: (CategoryItemData, Boolean) -> Unit =
                { category, isCurrentlyExpanded ->
                    // posts the task to the main thread queue
                    view.post(UtilityProviderTask(category, isCurrentlyExpanded, viewModelLazy))
                }
            val adapter = ChooseProviderAdapter(this, selectProvider, onCategoryArrowDropClicked)
            binding.recyclerView.adapter = adapter
            // Observing with viewLifecycleOwner stops adapter updates once the view is destroyed.
            viewModel.providers.observe(viewLifecycleOwner, adapter.dataObserver)
        }
        viewModel.providerEvents.observe(
            viewLifecycleOwner,
            daldaLixManager.stateRequestObserver
        )
        viewModel.selectedProvider.observe(viewLifecycleOwner) { provider: UtilityBillProvider ->
            val bundle = Bundle()
            // The same "ub-provider" string is the Bundle key and the key passed to both calls
            // below.
            bundle.putParcelable("ub-provider", provider)
            b3.a_2.K0(bundle, this, "ub-provider")
            b3.a_2.A(this, "ub-provider")
        }
        val args by navArgs<ChooseUtilityBillProviderFragmentArgs>()
        // The block runs only when there is no saved state, so a restored fragment does not
        // overwrite the search text again.
        savedInstanceState ?: viewModel.run {
            args.query?.let {
                searchText.value = it
            }
            // If providers are already present, the pipeline is not rebuilt, which avoids a second
            // subscription to the repository.
            if (mutableProviders.value != null) return@run
            val providerItems =
                oj0.h0_2(useCase.repository.observeProviders(), ProviderItemsMapper(this)).z()
            val updates = dj0.g_2.m(TriggerOnSubscribe(), BackpressureStrategy.LATEST)
                .E(bk0.a_2.a)
                .i(providerItems)
            // The same provider items are combined with a 500 millisecond TimeUnit argument.
            val delayedItems = providerItems.n(500L, TimeUnit.MILLISECONDS).z()
            // three loading placeholder items
            val placeholders = (1..3).map {
                ChooseUtilityProviderListItem.CategoryItem(Either.Left(LoadingPlaceholder))
            }
            // The placeholder list is wrapped as Either.Right, so it has the same type as real
            // results, with NetworkError as the error side.
            val loading = dj0.g_2.v<Either<errors.NetworkError, List<ChooseUtilityProviderListItem.CategoryItem>>>(Either.Right(placeholders))
            val items = updates
                .F(oj0.b1_2(loading, delayedItems).l(delayedItems))
                .x(fj0.a_2.a())
            // The resulting disposable goes to the view model's disposeInOnCleared, so its
            // lifetime follows the view model, not this view. Errors pass through
            // ErrorToFailureMapper, and ProviderItemsConsumer receives the view model.
            disposeInOnCleared(
                oj0.n0_2(items, ErrorToFailureMapper)
                    .B(ProviderItemsConsumer(this), oj0.f0_2.INSTANCE)
            )
        }
    }
}
