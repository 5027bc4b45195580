/*
 * Builds view models by matching the requested class against the initializer list and running the
 * match with the creation extras.
 */
package app.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Factory implementation that allows handling multiple return types using [ViewModelInitializer]s.
 */
internal class InitializerViewModelFactory(@Suppress("ArrayReturn")
private vararg val initializers: ViewModelInitializer<*>) : ViewModelProvider.Factory {
    public override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: T? = null
        // The loop never stops early, so when two initializers share a class the last one wins. A
        // missing match or a failed cast throws.
        initializers.forEach { initializer ->
            if (initializer.viewModelClass == modelClass) {
                @Suppress("UNCHECKED_CAST")
                viewModel = initializer.initializer(extras) as? T
            }
        }
        return viewModel ?: throw IllegalArgumentException(
            "No initializer set for given class ${modelClass.name}",
        )
    }
}
