/*
 * Contract for a lifecycle-aware manager that exposes a result Bundle stream, two state observers
 * and dismiss.
 */
package fragment.state

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.DefaultLifecycleObserver as l_2

interface DaldaLixManager : l_2 {

    val result: LiveData<Bundle>

    val stateRequestObserver: StateRequestObserver

    val stateObserver: DaldaLixObserver

    fun dismiss()
}
