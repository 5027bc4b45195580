package screenstate

import androidx.lifecycle.Observer
import credit.state.DaldaLix
import fragment.state.DaldaLixManager

/** Makes the observer a screen hands its state requests to: the screen's state manager shows them. */
class ScreenStateObservers(private val manager: DaldaLixManager) {
    fun create(): Observer<DaldaLix?> = manager.stateRequestObserver
}
