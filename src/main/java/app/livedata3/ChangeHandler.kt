/*
 * Callback that gets each source value, along with the source and the target to write derived
 * output into.
 */
package app.livedata3

import androidx.lifecycle.LiveData

fun interface ChangeHandler<IN, OUT> {
    fun onChange(
        source: LiveData<IN>,
        target: VersionedLiveData<OUT>,
        value: IN,
    )
}
