/*
 * Holder for a BaseTitleBinding row that adds only a stored ResourceProvider to the binding and
 * lifecycle setup done by BindingViewHolder.
 */
package app.pellelio.observers

import androidx.lifecycle.LifecycleOwner
import app.databinding.BaseTitleBinding
import app.resources.ResourceProvider

internal class ContactViewHolder2(
    binding: BaseTitleBinding,
    lifecycleOwner: LifecycleOwner,
    val resourceManager: ResourceProvider
) : BindingViewHolder<BaseTitleBinding?>(binding, lifecycleOwner)
