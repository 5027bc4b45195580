/*
 * Observer that writes each LiveData value into a Compose MutableState.
 */
package app.ui.livedata

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Observer

class LiveDataObserver(
    private val target: MutableState<Any?>,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        target.value = value
    }
}
