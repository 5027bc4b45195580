/*
 * Row holder for the loading layout, which the adapter creates for Empty items (view type 3).
 */
package app.vignettes.history

import androidx.lifecycle.LifecycleOwner
import app.databinding.LoadingContainersBinding

class LoadingViewHolder(binding: LoadingContainersBinding, lifecycleOwner: LifecycleOwner) : BindingViewHolder<LoadingContainersBinding>(binding, lifecycleOwner)
