/*
 * Writes the inverse of each received Boolean into the target MediatorLiveData, so true becomes
 * false.
 */
package app.credit.injection

import androidx.lifecycle.MediatorLiveData

class NegateBooleanObserver(
    private val targetLiveData: MediatorLiveData<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        targetLiveData.value = !value
    }
}
