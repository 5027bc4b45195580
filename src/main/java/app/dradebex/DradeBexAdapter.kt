/*
 * Shows the services list as four kinds of row: section headers, service rows and two loading
 * placeholders. ListAdapter diffs each submitted list with FeatureServiceDiffCallback.
 * getItemViewType picks a code from the item's class, onCreateViewHolder builds the holder for
 * that code, and onBindViewHolder casts the item back to the class that holder expects. Taps on a
 * service row travel from its row state to onItemClick.
 */
package app.dradebex

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import com.galnobex.services.domain.model.FeatureService
import app.databinding.ContentLoadingBinding
import app.databinding.EmptyBinding2
import app.databinding.ItemRowBinding
import app.databinding.SectionHeaderBinding2
import views.layoutInflater

class DradeBexAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val onItemClick: (FeatureService) -> Unit,
) : ListAdapter<FeatureServiceListItem, BindingViewHolder<*>>(
    AsyncDifferConfig.Builder(FeatureServiceDiffCallback).build()
) {
    /**
     * The codes are 1 header, 2 service row, 3 category placeholder and 4 item placeholder, and
     * onCreateViewHolder must use the same codes.
     */
    override fun getItemViewType(position: Int) = when (val item: FeatureServiceListItem = getItem(position)) {
        is FeatureServiceCategory -> 1
        is FeatureServiceItem -> 2
        is FeatureServiceListItem.PlaceholderItem -> when (item) {
            FeatureServiceListItem.PlaceholderItem.CategoryLoadingPlaceholder -> 3
            FeatureServiceListItem.PlaceholderItem.ItemLoadingPlaceholder -> 4
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        val inflater = parent.layoutInflater
        return when (viewType) {
            // Each service row gets its own state. The state is bound as the layout's view model
            // and observed under lifecycleOwner, so each value posted to serviceSelected reaches
            // onItemClick.
            2 -> ItemRowBinding.inflate(inflater, parent, false)
                .let {
                    FeatureServiceItemState()
                        .also { state ->
                            it.setLifecycleOwner(lifecycleOwner)
                            it.setViewModel(state)
                            state.serviceSelected.observe(lifecycleOwner, onItemClick)
                        }
                        .let { state -> AccountServiceItem(it, state) }
                }
            3 -> ServiceCardHolder(ContentLoadingBinding.inflate(inflater, parent, false))
            4 -> ServiceItemHolder(EmptyBinding2.inflate(inflater, parent, false))
            else -> EligibleServiceItem(SectionHeaderBinding2.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        when(holder) {
            is EligibleServiceItem -> {
                // The cast holds because header holders are created only for code 1, which
                // getItemViewType gives only to categories.
                val item = getItem(position) as FeatureServiceCategory
                val binding = holder.binding
                binding.title.text = item.name
                // executePendingBindings applies the new text now, so a recycled row does not show
                // its old content for a frame.
                binding.executePendingBindings()
            }
            is AccountServiceItem -> {
                val item = getItem(position) as FeatureServiceItem
                val state = holder.state
                // A recycled holder keeps its state object, so every field is overwritten on each
                // bind.
                state.selectedItem = item
                state.mutableIcon.value = item.icon
                state.mutableName.value = item.name
                state.mutableInfo.value = item.info
                state.mutableAction.value = item.action
                holder.binding.executePendingBindings()
            }
            is ServiceItemHolder -> {
                /* no op */
            }
            is ServiceCardHolder -> {
                /* no op */
            }
        }
    }
}
