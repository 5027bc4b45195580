/*
 * Shows a selectable list of sources of funds and packs the chosen ones into a Bundle.
 * onViewCreated gets the view model from the injected factory and applies the arguments for button
 * text, subtitle and selection mode. It then wires a SelectionTracker whose observer copies
 * selection changes into the view model's selectedSources. sourceList feeds the adapter through
 * AdapterListUpdater, and each selectedSourcesFlow value is written as a parcelable array under
 * "sources-of-funds".
 */
package sourceoffunds

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.m2_2
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.q_2
import com.galnobex.R
import app.databinding.ToolbarListBinding
import app.activity2.SourceOfFundsAdapter
import app.activity2.SourceOfFundsListItem
import javax.inject.Inject
import androidx.recyclerview.selection.StableIdKeyProvider as o_2
import androidx.recyclerview.selection.StorageStrategy
import tracking.AnalyticsTracker
import androidx.core.content.ContextCompat

class SourceOfFundsFragment : BaseFragment() {
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var analyticsTracker: AnalyticsTracker

    lateinit var viewModel: SourceOfFundsViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: ToolbarListBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_source_of_funds, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned first because SelectionObserver reads the lateinit viewModel through the
        // fragment; reading it earlier would throw UninitializedPropertyAccessException.
        viewModel = ViewModelProvider(this, viewModelFactory)[SourceOfFundsViewModel::class.java]
        val binding = m2_2.l(this) as ToolbarListBinding? ?: return
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.toolbar.setNavigationOnClickListener {
            activity?.finish()
        }

        // Each argument is optional: a missing "submit-button-text" or "title" leaves that view's
        // text unchanged, and "title" goes into subtitleText.
        arguments?.let { args ->
            args.getString("submit-button-text")?.let { binding.actionButton.text = it }
            args.getString("title")?.let {
                binding.subtitleText.text = it
            }
        }

        // Defaults to true when there are no arguments or the key is absent. For example, passing
        // false gives the verification subtitle and single selection.
        val multipleSelectionAllowed = arguments?.getBoolean("multiple-selection-enabled", true) ?: true
        binding.titleText.text = if (multipleSelectionAllowed) {
            getString(R.string.submit_origin_of_funds_subtitle)
        } else {
            getString(R.string.source_of_funds_verification_subtitle)
        }

        val itemDivider = q_2(requireContext())
        val separator = ContextCompat.getDrawable(requireContext(), R.drawable.item_separator)!!
        itemDivider.a = separator
        val recyclerView = binding.itemList
        recyclerView.addItemDecoration(itemDivider)

        val adapter = SourceOfFundsAdapter()
        recyclerView.adapter = adapter

        // The Builder takes a StableIdKeyProvider for keys and SourceOfFundsKeyProvider as the
        // item-details lookup, with keys stored as Longs.
        val tracker = SelectionTracker
            .Builder(
                "origin-of-funds-selection-tracker",
                recyclerView,
                o_2(recyclerView),
                SourceOfFundsKeyProvider(recyclerView),
                StorageStrategy.createLongStorage()
            )
            .withSelectionPredicate(
                if (multipleSelectionAllowed) SelectionPredicates.createSelectAnything<Long>()
                else SelectionPredicates.createSelectSingleAnything<Long>()
            )
            .build()
        tracker.addObserver(SelectionObserver(adapter, this))
        adapter.selectionTracker = tracker

        viewModel.selectedSourcesFlow.observe(viewLifecycleOwner, Observer { sourcesOfFunds ->
            val b = Bundle().also {
                // Unwraps each list item to its sourceOfFunds, keeping the set's iteration order
                // in the array.
                val individualSourcesOfFunds = sourcesOfFunds.map { it.sourceOfFunds }.toTypedArray()
                it.putParcelableArray("sources-of-funds", individualSourcesOfFunds)
            }
            b3.a_2.K0(b, this, "sources-of-funds")
        })

        viewModel.sourceList.observe(viewLifecycleOwner, Observer(AdapterListUpdater(adapter)))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    class AdapterListUpdater(
        private val adapter: SourceOfFundsAdapter
    ) : (List<SourceOfFundsListItem>) -> Unit {
        /**
         * Rebuilds itemsById keyed by each item's hashCode as a Long, so selection keys resolve to
         * items. When two items share a hash code, the later one replaces the earlier in the map.
         */
        override fun invoke(list: List<SourceOfFundsListItem>) {
            adapter.items = list
            adapter.itemsById = list.associateBy { it.hashCode().toLong() }
            adapter.notifyDataSetChanged()
        }
    }

    class SelectionObserver(
        private val adapter: SourceOfFundsAdapter,
        private val fragment: SourceOfFundsFragment
    ) : SelectionTracker.SelectionObserver<Long>() {
        /**
         * Keys missing from itemsById are ignored. Otherwise the item is added to or removed from
         * selectedSources, and hasSelection follows whether the set is empty; for example,
         * deselecting the last item sets it to false.
         */
        override fun onItemStateChanged(key: Long, selected: Boolean) {
            adapter.itemsById[key]?.let { item ->
                with(fragment.viewModel) {
                    if (selected) selectedSources.add(item) else selectedSources.remove(item)
                    mutableHasSelection.value = selectedSources.isNotEmpty()
                }
            }
        }
    }
}
