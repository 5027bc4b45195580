/*
 * Base for the card list's view holders: keeps the data binding and gives it the lifecycle owner
 * so its LiveData expressions update.
 */
package app.cardslist

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import virtualcard.CardData

abstract class BaseCardViewHolder<out BindingT : ViewDataBinding, out CardT : CardData>(
        val binding: BindingT, lifecycleOwner: LifecycleOwner) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.lifecycleOwner = lifecycleOwner
    }
}
