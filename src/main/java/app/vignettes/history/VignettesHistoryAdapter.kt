/*
 * Shows the history list as RecyclerView rows built from items, a list of HistoryUiState set from
 * outside. getItemViewType maps each state to a view type, onCreateViewHolder builds the holder
 * for that type, and onBindViewHolder fills it according to the holder's class. Vignette rows get
 * card corners rounded by their place in a section and push their values into the summary view
 * model. Assigning items makes no notify call here, so rows refresh only when the caller notifies
 * the adapter.
 */
package app.vignettes.history

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LoadingContainersBinding
import app.databinding.TextRowBinding
import supply.Supplier
import util.date.formatLocalDateTime
import view.extensions.layoutInflater

class VignettesHistoryAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModelProvider: Supplier<HistoryViewModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<HistoryUiState> = emptyList()

    init {
        // Stable ids let RecyclerView match rows across data changes by getItemId instead of by
        // position.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(i: Int): Long {
        // The id is the item's hashCode widened to Long, so items with equal hash codes share an
        // id, and an item whose hash changes between lists counts as a new row.
        return items[i].hashCode().toLong()
    }

    // View types: 1 = header, 2 = vignette, 3 = loading
    override fun getItemViewType(i: Int): Int {
        // Empty maps to 3, so an empty state is drawn with the loading layout; Active and Expired
        // share the vignette layout.
        return when (items[i]) {
            is HistoryUiState.Header -> 1
            is HistoryUiState.Empty -> 3
            is HistoryUiState.VignetteItem.Active,
            is HistoryUiState.VignetteItem.Expired -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // Every holder this adapter creates extends BindingViewHolder, so this cast holds;
        // dispatch then goes by the holder's class rather than by view type.
        val viewHolder = holder as BindingViewHolder<*>
        if (viewHolder is VignetteItemViewHolder) {
            // This cast holds because only VignetteItem states get type 2, and only types other
            // than 1 and 3 get a VignetteItemViewHolder.
            val item = items[i] as HistoryUiState.VignetteItem
            val viewHolder2: VignetteItemViewHolder = viewHolder
            val materialCardView = viewHolder2.binding.cardView
            val builder = materialCardView.shapeAppearanceModel.toBuilder()
            // Each corner gets cardRadius or 0: a lone item in its section (first and last) has
            // all four corners rounded and a middle item has none, so adjacent cards join into one
            // block.
            builder.setTopLeftCorner(0, if (item.isFirstInSection) viewHolder2.cardRadius else 0.0f)
            builder.setTopRightCorner(0, if (item.isFirstInSection) viewHolder2.cardRadius else 0.0f)
            builder.setBottomLeftCorner(0, if (item.isLastInSection) viewHolder2.cardRadius else 0.0f)
            builder.setBottomRightCorner(0, if (item.isLastInSection) viewHolder2.cardRadius else 0.0f)
            // The corners change only once the rebuilt model is assigned back to the card.
            materialCardView.shapeAppearanceModel = builder.build()
            val summaryBinding = viewHolder2.itemBinding
            val viewModel = summaryBinding.viewModel
            // If the summary binding has no view model, only the corner shape and the pending
            // bindings are applied.
            if (viewModel != null) {
                viewModel.selectedItem = item
                val mutableSubtitle = viewModel.mutableSubtitle
                val mutableTitle = viewModel.mutableTitle
                val mutableEmpty = viewModel.mutableEmpty
                val mutableLoading = viewModel.mutableLoading
                // Active writes loading true, empty false, and the validity range split over two
                // fields: the start date with a trailing " -", then the end date. Expired writes
                // loading false, empty true, and only the end date.
                if (item is HistoryUiState.VignetteItem.Active) {
                    mutableLoading.m(true)
                    val isExpired: Boolean = false
                    mutableEmpty.m(isExpired)
                    val vignette = item.vignette
                    mutableTitle.m(viewModel.durationLabel(vignette.durationCode))
                    mutableSubtitle.m(vignette.vehicleLicensePlate)
                    // Dates use a day.month.year pattern, with a null zone passed to
                    // formatLocalDateTime.
                    viewModel.mutableErrorMessage.m(formatLocalDateTime(
                        ldt = vignette.validityFrom,
                        format = "dd.MM.yyyy",
                        zoneId = null
                    ) + " -")
                    viewModel.mutableFooter.m(formatLocalDateTime(
                        ldt = vignette.validityTo,
                        format = "dd.MM.yyyy",
                        zoneId = null
                    ))
                } else if (item is HistoryUiState.VignetteItem.Expired) {
                    mutableLoading.m(false)
                    val isExpired: Boolean = true
                    mutableEmpty.m(isExpired)
                    val expired = item.vignette
                    mutableTitle.m(viewModel.durationLabel(expired.durationCode));
                    mutableSubtitle.m(expired.vehicleLicensePlate)
                    viewModel.mutableMessage.m(formatLocalDateTime(
                        ldt = expired.validityTo,
                        format = "dd.MM.yyyy",
                        zoneId = null
                    ))
                }
            }
            // Forces the card and the nested summary binding to apply their values now, so a
            // recycled row does not show the previous item's data for a frame.
            viewHolder2.binding.executePendingBindings()
            summaryBinding.executePendingBindings()
            return
        }
        if (viewHolder is HeaderViewHolder) {
            val headerViewHolder: HeaderViewHolder = viewHolder
            // Only Header gets type 1, so the item at a header holder's position casts to Header.
            headerViewHolder.binding.textView.setText((items[i] as HistoryUiState.Header).headerTitle)
            headerViewHolder.binding.executePendingBindings()
            return
        }
        if (viewHolder is LoadingViewHolder) {
            val loading = items[i] as HistoryUiState.Empty
            // The loading row has no per-item data, so only its pending bindings are flushed.
            viewHolder.binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val layoutInflater = parent.layoutInflater()
        return when {
            // Type 1 gives a header, 3 a loading row, and any other value, such as 2, a vignette
            // holder.
            i != 1 -> if (i != 3) {
                VignetteItemViewHolder(parent, lifecycleOwner, viewModelProvider)
            } else {
                // With attachToRoot false, RecyclerView attaches the row itself.
                val layoutLoadingBinding = LoadingContainersBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                LoadingViewHolder(layoutLoadingBinding, lifecycleOwner)
            }

            else -> {
                val layoutHeaderBinding = TextRowBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                HeaderViewHolder(layoutHeaderBinding, lifecycleOwner)
            }
        }
    }
}
