package app.di2

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

/** The graph of one view model made through Hilt's factory: it holds the view model's state. */
class ViewModelComponentImpl(
    @JvmField val appComponent: AppComponent,
    @JvmField val retainedComponent: KycComponentImpl,
    @JvmField val savedStateHandle: SavedStateHandle?,
    @JvmField val viewModelLifecycle: ViewModelLifecycle?,
) : BaseViewModelComponent(), ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    override fun getHiltViewModelMap(): Map<String, javax.inject.Provider<androidx.lifecycle.ViewModel>> = emptyMap()
}
