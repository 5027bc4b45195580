/*
 * Effect body for DisposableEffect. On entry it observes the LiveData under the owner's lifecycle
 * and copies each emitted value into the MutableState. It returns a result that removes that same
 * observer when the effect is disposed.
 */
package app.ui.livedata

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner

class LiveDataObserveEffect(
    private val liveData: LiveData<Any?>,
    private val owner: LifecycleOwner,
    private val mutableData: MutableState<Any?>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = LiveDataObserver(mutableData)
        liveData.observe(owner, observer)
        return LiveDataDisposable(liveData, observer)
    }
}
