/*
 * Shows a fragment at once when the owner is at least STARTED, by handing a cancelable
 * LazyFragmentState straight to the manager's stateObserver; otherwise it does nothing.
 */
package fragment.state

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

fun observeStarted(
    manager: DaldaLixManager,
    owner: LifecycleOwner,
    getFragment: () -> Fragment
) {
    val lifecycle = owner.lifecycle

    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        val observer = manager.stateObserver

        val state = LazyFragmentState(true, getFragment)

        observer.onChanged(state)
    }
}
