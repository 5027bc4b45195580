package pinentry

import android.content.Context
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.di2.FragmentComponentImpl
import com.galnobex.security.authentication.pin.ui.EnterAuthenticationPINViewModel
import com.galnobex.security.pin.ui.BaseEnterPINFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager

/** The PIN pad shown by authentication; the entered PIN is checked by its view model. */
class PinFragment : BaseEnterPINFragment(), GeneratedComponentManager<Any> {
    private val pinViewModel: EnterAuthenticationPINViewModel by viewModels()

    override fun getViewModel(): EnterAuthenticationPINViewModel = pinViewModel

    // As under @AndroidEntryPoint: a graph made under the authentication screen's fills the pad's dispatchers, Hilt's factory makes its view model.
    private var injected = false
    private val component by lazy { FragmentComponentImpl.childOf(this) }

    override fun generatedComponent(): Any = component

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            component.inject(this)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
