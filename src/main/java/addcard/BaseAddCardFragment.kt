/*
 * Hands the fragment a lazily built Hilt component and injects the fragment into it on its first
 * attach. generatedComponent makes a single FragmentComponentManager under a lock, and the
 * view-model factory is the default one passed through Hilt's fragment factory.
 */
package addcard

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.galnobex.loyalty_cards.add_card.ui.AddLoyaltyCardFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/** Hilt base of AddLoyaltyCardFragment: the fragment graph injects it when it first attaches. */
abstract class BaseAddCardFragment : Fragment(), GeneratedComponentManager<Any> {
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private var injected = false

    override fun generatedComponent(): Any =
        (componentManager ?: synchronized(this) {
            // Checked again inside the lock so two threads that both saw null still share one
            // manager.
            componentManager ?: FragmentComponentManager(this).also { componentManager = it }
        }).generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach can run again after a detach, and the flag stops a second injection. Only
        // AddLoyaltyCardFragment may extend this, or the cast throws.
        if (!injected) {
            injected = true
            (generatedComponent() as AddCardFragmentInjector).injectFragment(this as AddLoyaltyCardFragment)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
