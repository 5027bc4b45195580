/*
 * Holder for section date headers that also carries the ResourceProvider the adapter uses to
 * resolve the today and yesterday strings.
 */
package transactionhistory

import androidx.lifecycle.LifecycleOwner
import app.databinding.BaseTitleBinding as LayoutTransactionSectionBinding
import app.resources.ResourceProvider

class SectionViewHolder(
    binding: LayoutTransactionSectionBinding,
    lifecycleOwner: LifecycleOwner,
    val resourceManager: ResourceProvider,
) : BindingViewHolder<LayoutTransactionSectionBinding>(binding, lifecycleOwner)
