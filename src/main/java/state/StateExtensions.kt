package state

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import fragment.state.LazyFragmentState

/** A shown state that runs onDismiss when it closes. */
typealias DismissibleState = credit.state.GenericValues

/** Shows the fragment the factory makes, once the owner is started. */
fun fragment.state.DaldaLixManager.showFragment(owner: LifecycleOwner, createFragment: () -> Fragment) {
    owner.lifecycleScope.launchWhenStarted {
        stateObserver.onChanged(LazyFragmentState(false, createFragment))
    }
}

fun fragment.state.DaldaLixManager.observeStarted(owner: LifecycleOwner, createFragment: () -> Fragment) =
    showFragment(owner, createFragment)
