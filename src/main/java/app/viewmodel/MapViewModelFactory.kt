/*
 * Builds ViewModels from a map of suppliers keyed by class and throws IllegalStateException when
 * no entry fits the requested class.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.supply.Supplier2

class MapViewModelFactory(
    private val creators: @JvmSuppressWildcards Map<Class<out ViewModel>, Supplier2<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Falls back to a creator registered for a subtype of the requested class.
        val creator = creators[modelClass]
            ?: creators.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
            ?: throw IllegalStateException(
                "Cannot find creator for $modelClass.\n" +
                        "Have you forgotten to use @Binds method with ViewModel return type?"
            )

        return creator.get() as T
    }
}
