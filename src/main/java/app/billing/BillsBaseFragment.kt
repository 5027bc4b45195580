package app.billing

import android.content.Context
import androidx.lifecycle.ViewModelProvider

/**
 * The utility bills screens' base: as it attaches, the app graph fills the screen's objects and
 * the factory its `by viewModels()` view model comes from.
 */
abstract class BillsBaseFragment : base.BaseFragment() {

    var viewModelFactory: ViewModelProvider.Factory? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        app.di2.FragmentComponentImpl.inject(this)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory ?: super.defaultViewModelProviderFactory
}
