/*
 * Disposal result that detaches the given observer from its LiveData when the Compose effect
 * leaves.
 */
package app.ui.livedata

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LiveData

class LiveDataDisposable(
    private val liveData: LiveData<Any?>,
    private val observer: LiveDataObserver,
) : DisposableEffectResult {
    override fun dispose() {
        liveData.removeObserver(observer)
    }
}
