/*
 * RecyclerView adapter for a flat list of category rows, subcategory headers and provider rows,
 * with stable ids. The list is replaced whole through dataObserver. View types 1, 2 and 3 pick the
 * category, header and provider holders, each binding tied to the lifecycle owner. Provider clicks
 * and expansion changes leave through the two constructor callbacks.
 */
package velrenix.providers

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AvatarBinding2
import app.databinding.CheckBoxLoadingBinding
import app.databinding.SingleTextBinding
import app.either2.Either
import velrenix.providers.ChooseUtilityProviderListItem.CategoryItem
import velrenix.providers.ChooseUtilityProviderListItem.CategorySubItem
import view.extensions.layoutInflater

class ChooseProviderAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val onProviderClick: (CategorySubItem.Provider) -> Unit,
    private val onCategoryExpandedChanged: (CategoryItemData, Boolean) -> Unit
) : RecyclerView.Adapter<ViewBindingHolder<*>>() {

    /**
     * Replaced whole rather than edited in place; CategoriesObserver follows each replacement with
     * notifyDataSetChanged.
     */
    var items: List<ChooseUtilityProviderListItem> = emptyList()
    /**
     * Observer to register on the list source so its updates reach this adapter.
     */
    val dataObserver = CategoriesObserver(this)

    init {
        // Ids come from item hash codes; the loading rows, all equal, take their position instead.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int = items.size

    /**
     * A CategoryItem hashes through its categoryResult, and CategoryItemData hashes only its
     * category. The loading rows all hold the same Left, so each is told apart by its position.
     */
    override fun getItemId(position: Int): Long = items[position].let {
        // Example: two loading rows at positions 0 and 1 get ids 0 and 1, while a loaded row's id
        // follows its item's hashCode.
        if (it is CategoryItem && it.categoryResult is Either.Left) position.toLong() else it.hashCode().toLong()
    }

    /**
     * These numbers must match the cases in onCreateViewHolder; the when is exhaustive over the
     * sealed item classes.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is CategoryItem -> 1
            is CategorySubItem.Header -> 2
            is CategorySubItem.Provider -> 3
        }
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<*>, position: Int) {
        when (holder) {
            is CategoryViewHolder -> {
                val listItem = (items[position] as CategoryItem)
                with(holder.expansionState) {
                    val categoryData = listItem.categoryResult
                    val expandedData = expandedData
                    // A loaded category sets expandedData to false and takes its flag, title and
                    // selectedItem from the CategoryItemData. A loading Left row only sets
                    // expandedData to true.
                    if (categoryData is Either.Right) {
                        expandedFlag.k(expandedObserver)
                        expandedData.m(false)
                        expandedFlag.m(categoryData.value.expanded)
                        titleData.m(categoryData.value.category.name)
                        selectedItem = categoryData.value
                        expandedFlag.g(expandedObserver)
                    } else if (categoryData is Either.Left) {
                        expandedData.m(true)
                    }
                }
                // Applies the new values in this bind pass instead of on the next frame, so a
                // recycled row never shows the previous item.
                holder.binding.executePendingBindings()
            }
            is ProviderViewHolder -> {
                val subItem = (items[position] as CategorySubItem.Provider)
                // serviceName becomes the title, name the subtitle and logo goes to errorData.
                // selectedItem keeps the item that ProviderViewHolder's navigation observer passes
                // to the click callback.
                with(holder.providerState) {
                    titleData.m(subItem.provider.serviceName)
                    subtitleData.m(subItem.provider.name)
                    errorData.m(subItem.provider.logo)
                    selectedItem = subItem
                }
                holder.binding.executePendingBindings()
            }
            is SubcategoryHeaderViewHolder -> {
                val subItem = (items[position] as CategorySubItem.Header)
                // The header row has no view model, so its text is set on the view directly.
                holder.binding.textView.text = subItem.subcategory.name
                holder.binding.executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindingHolder<*> {
        val inflater = parent.layoutInflater()
        val lifecycleOwner = lifecycleOwner
        // Any type other than 1, 2 or 3 throws IllegalStateException.
        return when (viewType) {
            1 -> {
                val binding = CheckBoxLoadingBinding.inflate(inflater, parent, false)
                binding.setLifecycleOwner(lifecycleOwner)
                CategoryViewHolder(binding, onCategoryExpandedChanged)
            }
            2 -> {
                val binding = SingleTextBinding.inflate(inflater, parent, false)
                binding.setLifecycleOwner(lifecycleOwner)
                SubcategoryHeaderViewHolder(binding)
            }
            3 -> {
                val binding = AvatarBinding2.inflate(inflater, parent, false)
                binding.setLifecycleOwner(lifecycleOwner)
                ProviderViewHolder(binding, lifecycleOwner, onProviderClick)
            }
            else -> throw IllegalStateException()
        }
    }
}
