/*
 * Row holder for section headers; the adapter sets its textView from Header.headerTitle.
 */
package app.vignettes.history

import androidx.lifecycle.LifecycleOwner
import app.databinding.TextRowBinding

class HeaderViewHolder(binding: TextRowBinding, lifecycleOwner: LifecycleOwner) : BindingViewHolder<TextRowBinding>(binding, lifecycleOwner)
