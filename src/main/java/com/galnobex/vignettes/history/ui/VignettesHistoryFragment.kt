/*
 * Builds the vignette history screen: it inflates the binding, wires a fragment-scoped
 * VignettesHistoryViewModel into the layout and a VignettesHistoryAdapter, and copies every new
 * item list from the view model into the adapter. The repository history stream is mapped through
 * HistoryResultMapper and merged with refresh triggers. Placeholder rows and a delayed copy of the
 * history are also merged in, and each result reaches ResultUpdater on the main thread.
 * daldaLixManager observes the view lifecycle and receives the view model's events. The
 * subscription is handed to the view model for clearing and is also disposed when the view
 * lifecycle is destroyed.
 */
package com.galnobex.vignettes.history.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.m2_2
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import databinding.FragmentVignettesHistoryBinding
import app.either2.Either
import history.BaseFragment
import history.ErrorMapper
import history.HistoryListItem
import app.vignettes.history.HistoryResultMapper
import history.HistoryTriggerSource
import app.vignettes.history.HistoryViewModel
import app.vignettes.history.ResultUpdater
import app.vignettes.history.VignettesHistoryAdapter
import app.vignettes.history.VignettesHistoryViewModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import fragment.state.DaldaLixManager
import supply.Supplier

class VignettesHistoryFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var daldaLixManager: DaldaLixManager

    @Inject
    lateinit var itemViewModelProvider: Supplier<HistoryViewModel>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = FragmentVignettesHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before the binding lookup, so the manager observes the view lifecycle even
        // when that lookup ends setup early.
        viewLifecycleOwner.lifecycle.addObserver(daldaLixManager)
        // A null result stops setup here, with no view model, adapter, observers or stream wired.
        val vignettesHistoryFragmentBinding =
            m2_2.l(this) as FragmentVignettesHistoryBinding? ?: return

        // Scoped to this fragment, so the same instance survives configuration changes and its
        // onCleared runs only when the fragment is removed for good.
        val viewModel = ViewModelProvider(this, viewModelFactory).get<VignettesHistoryViewModel>()
        val adapter = VignettesHistoryAdapter(viewLifecycleOwner, itemViewModelProvider)
        vignettesHistoryFragmentBinding.apply {
            setViewModel(viewModel)
            // Data-bound LiveData expressions in the layout update only once a lifecycle owner is
            // set.
            lifecycleOwner = viewLifecycleOwner
            // The navigation icon finishes the whole hosting activity instead of popping a back
            // stack entry.
            toolbar.setNavigationOnClickListener { requireActivity().finish() }
            this.list.adapter = adapter
        }

        viewModel.items.observe(viewLifecycleOwner) { list ->
            adapter.items = list
            // The whole list is redrawn on every emission, since no diff is computed.
            adapter.notifyDataSetChanged()
        }
        viewModel.events.observe(viewLifecycleOwner, daldaLixManager.stateRequestObserver)

        // share() lets the takeUntil and delay subscribers below use one upstream subscription
        // instead of each subscribing to the repository separately.
        val historyItems = viewModel.navigator.vignettesRepository.getVignettesHistory()
            .map(HistoryResultMapper(viewModel))
            .share()
        // LATEST keeps only the newest trigger when the downstream falls behind, and takeUntil
        // ends the triggers once the history stream emits for the first time.
        val refreshes = Flowable.create(HistoryTriggerSource(), BackpressureStrategy.LATEST)
            .subscribeOn(Schedulers.io())
            .takeUntil(historyItems)
        // For example, history emitted at 200 ms reaches the merge at 700 ms, and share() lets
        // takeUntil and concatWith both draw on this one delayed source.
        val delayedItems = historyItems.delay(500L, TimeUnit.MILLISECONDS).share()
        // Three placeholder rows are shown until the delayed history arrives.
        val placeholders = listOf(
            HistoryListItem.Placeholder,
            HistoryListItem.Placeholder,
            HistoryListItem.Placeholder,
        )
        // Placeholders show at once and stop when the first delayed result arrives, then delayed
        // results follow. Errors become a final mapped value, and disposal is tied to the
        // view's destruction and the ViewModel's onCleared.
        viewModel.disposeInOnCleared(
            refreshes
                .mergeWith(
                    Flowable.just<Either<errors.ApiError<*>, List<app.vignettes.history.HistoryUiState>>>(Either.Right(placeholders))
                        .takeUntil(delayedItems)
                        .concatWith(delayedItems)
                )
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(ErrorMapper)
                .subscribe(ResultUpdater(viewModel))
                .also { disposable ->
                    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        // This runs for the view lifecycle, so the stream stops when the view is
                        // destroyed even though the view model lives on.
                        override fun onDestroy(owner: LifecycleOwner) {
                            disposable.dispose()
                        }
                    })
                }
        )
    }
}
