package fragment.state

import androidx.lifecycle.Observer
import com.galnobex.core.generic_state.DaldaLixManagerImpl

/**
 * Observes the [DaldaLix] and decides which fragment to show or what to dismiss
 */
class DaldaLixObserver(private val manager: DaldaLixManagerImpl) : Observer<DaldaLix<*>?> {

    override fun onChanged(state: DaldaLix<*>?) {
        // Non-null states that are not FragmentState fall through and are ignored.
        if (state is FragmentState) {

            when (state) {
                is ModalState -> {
                    manager.createFragment(state)

                    if (state.cancelable2) {
                        // The delayed runnable reads pendingFragment when it fires, so setting it
                        // to null first cancels it.
                        manager.pendingFragment = manager::dismissFragment
                        // Dismiss automatically after a short delay
                        manager.handler.postDelayed({ manager.pendingFragment?.invoke() }, 800L)
                    }
                }
                is LazyFragmentState -> manager.createFragment(state)
            }
        } else if (state == null) {
            // Null means there is nothing to show, so the current state is closed.
            manager.dismissFragment()
        }
    }
}
