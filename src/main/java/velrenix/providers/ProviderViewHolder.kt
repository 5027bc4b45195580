/*
 * Provider row holder. It binds a ScreenLiveData as the layout's view model and observes its
 * navigation value, passing each emitted Provider to onProviderClick. The adapter fills the same
 * ScreenLiveData on bind.
 */
package velrenix.providers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.databinding.AvatarBinding2
import ui.state.ScreenLiveData

class ProviderViewHolder(
    binding: AvatarBinding2,
    lifecycleOwner: LifecycleOwner,
    onProviderClick: (ChooseUtilityProviderListItem.CategorySubItem.Provider) -> Unit
) : ViewBindingHolder<AvatarBinding2>(binding) {

    val providerState = ScreenLiveData()

    init {
        binding.setViewModel(providerState)
        // Registered once per holder at creation and tied to lifecycleOwner; rebinding reuses this
        // observer rather than adding another.
        providerState.navigation.observe(lifecycleOwner, ProviderObserver(onProviderClick))
    }

    class ProviderObserver(
        private val onProviderClick: (ChooseUtilityProviderListItem.CategorySubItem.Provider) -> Unit
    ) : Observer<ChooseUtilityProviderListItem.CategorySubItem.Provider> {
        override fun onChanged(provider: ChooseUtilityProviderListItem.CategorySubItem.Provider) {
            onProviderClick(provider)
        }
    }
}
