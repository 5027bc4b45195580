/*
 * Shows consent items in a RecyclerView, diffing submitted lists with
 * MarketingConsentDiffCallback. Each created row gets a new view holder and ConsentItemState that
 * share the fragment's lifecycle owner and callbacks. Binding pushes the item's checked state and
 * its resource-derived texts into that row state.
 */
package app.occupation.selection

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import app.databinding.CheckBoxTextBinding
import app.resources.ResourceProvider
import com.galnobex.R
import view.extensions.layoutInflater

class MarketingConsentsAdapter(
    val lifecycleOwner: LifecycleOwner,
    val resourceManager: ResourceProvider,
    val singleConsentClicked: (Triple<MarketingConsentListItem, Boolean, Boolean>) -> Unit,
    val webviewUrlRequest: (url: String) -> Unit
) : ListAdapter<MarketingConsentListItem, ConsentItemViewHolder>(MarketingConsentDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConsentItemViewHolder {
        val binding: CheckBoxTextBinding = DataBindingUtil.inflate(
            parent.layoutInflater,
            R.layout.layout_single_consent_list_item,
            parent,
            false
        )
        // Lets the row layout's LiveData bindings update while the owner is active.
        binding.lifecycleOwner = lifecycleOwner
        return ConsentItemViewHolder(
            binding = binding,
            lifecycleOwner = lifecycleOwner,
            resourceManager = resourceManager,
            singleConsentClicked = singleConsentClicked,
            onWebviewUrlRequest = webviewUrlRequest
        )
    }

    override fun onBindViewHolder(holder: ConsentItemViewHolder, position: Int) {
        getItem(position).also { item ->
            holder.itemState.apply {
                selectedItem = item
                isSelected.value = item.selected
                // Resource keys derive from the item code: for code "c" the lookups are "c",
                // "c_url_text" and "c_url". getString comes from ResourceProvider through
                // ConsentItemState's delegation, and a null code gives a null htmlText.
                val htmlText = selectedItem?.code?.let { getString("${it}_url_text") }
                // Without a link text the consent label itself is shown as the link text
                if (htmlText.isNullOrEmpty()) {
                    _descriptionText.value = ""
                    // For code "c" with an empty "c_url_text", the row shows no description and
                    // uses the "c" label plus a trailing space as link text. A null code gives an
                    // empty string.
                    _linkText.value = selectedItem?.code?.let { getString(it) + " " } ?: ""
                } else {
                    // The trailing space separates the label from the link text that follows it.
                    _descriptionText.value = selectedItem?.code?.let { getString(it) + " " } ?: ""
                    _linkText.value = selectedItem?.code?.let { getString("${it}_url_text") }
                }
                _linkUrl.value = selectedItem?.code?.let { getString("${it}_url") } ?: ""
            }
            // Applies the new values at once, so a recycled row shows the new item's values right
            // away.
            holder.binding.executePendingBindings()
        }
    }
}
