/*
 * Turns each requested state into a ModalState and feeds it to the manager's lifecycleObserver. A
 * null request is fed on as null. The fragment is built only when the ModalState's factory is
 * invoked.
 */
package fragment.state

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.galnobex.core.generic_state.DaldaLixManagerImpl
import credit.state.DaldaLix
import credit.state.GenericValues
import daldalix.ComposeStateFragment

/**
 * Observes requested states and forwards them as [ModalState]s to the state observer
 */
class StateRequestObserver(private val manager: DaldaLixManagerImpl) : Observer<DaldaLix?> {

    override fun onChanged(state: DaldaLix?) {
        val observer = manager.lifecycleObserver

        // True only for a GenericValues with autoDismiss true; any other state, or null, gives
        // false.
        val dismissible = (state as? GenericValues)?.autoDismiss == true

        // Each invocation builds a new ComposeStateFragment, copies any onDismiss callback onto it
        // and passes the state to stateLiveData through m.
        val content: () -> Fragment = {
            ComposeStateFragment().also {
                if (state is GenericValues) {
                    state.onDismiss?.let { onDismiss ->
                        it.onDismissCallback = onDismiss
                    }
                }

                it.stateLiveData.m(state)
            }
        }

        // Creating the model
        val stateObject = state?.let {
            ModalState(dismissible, it.isModal, content)
        }

        // Trigger state update
        observer.onChanged(stateObject)
    }
}
