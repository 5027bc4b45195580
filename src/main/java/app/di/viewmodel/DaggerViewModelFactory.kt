/*
 * Creates ViewModels from a map of creators keyed by class. When no key matches exactly, it falls
 * back to a registered subclass. Any result that implements SavedStateInjectable receives the
 * saved-state handle.
 */
package app.di.viewmodel

import androidx.savedstate.SavedStateRegistryOwner as h_2
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.supply.a_2

class DaggerViewModelFactory(owner: h_2,
                             private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards a_2<ViewModel>>)
    : AbstractSavedStateViewModelFactory(owner, null) {

    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        var creator = creators[modelClass]
        if (creator == null) {
            for ((key, value) in creators) {
                // This matches a registered class that is a subtype of the requested one, and the
                // first match in map iteration order wins. This loop's key shadows the key
                // parameter.
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        if (creator == null) {
            throw IllegalStateException(
                "Cannot find creator for $modelClass.\n" + "Have you forgotten to use @Binds method with ViewModel return type?"
            )
        }
        val vm = creator.get()

        // The handle is injected before the return, so the caller never receives a ViewModel
        // without it.
        if (vm is SavedStateInjectable) {
            vm.injectSavedStateHandle(handle)
        }
        @Suppress("UNCHECKED_CAST")
        return vm as T
    }
}
