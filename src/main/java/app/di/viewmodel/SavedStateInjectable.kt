/*
 * Contract for ViewModels that take their SavedStateHandle after construction;
 * DaggerViewModelFactory calls it before it returns the instance.
 */
package app.di.viewmodel

import androidx.lifecycle.SavedStateHandle

interface SavedStateInjectable {
    fun injectSavedStateHandle(handle: SavedStateHandle)
}
