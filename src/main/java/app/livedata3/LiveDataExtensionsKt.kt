/*
 * Derives a VersionedLiveData from any LiveData by passing every source value to a handler or a
 * mapping function.
 */
package app.livedata3

import androidx.lifecycle.LiveData

fun <IN, OUT> LiveData<IN>.toVersioned(
    handler: ChangeHandler<IN, OUT>,
): VersionedLiveData<OUT> {
    val singleEvent = this is VersionedLiveData<*> && this.singleEvent
    // In single-event mode the result uses the source's version, so late subscribers skip values
    // the source already had.
    val nestedVersion: (() -> Int)? = if (singleEvent) {
        { (this as VersionedLiveData<*>).currentVersion() }
    } else {
        null
    }
    val result = VersionedLiveData<OUT>(
        singleEvent = singleEvent,
        versionProvider = nestedVersion,
    )

    result.addSource(this) { value ->
        handler.onChange(this, result, value)
    }

    return result
}

fun <IN, OUT> LiveData<IN>.toVersioned(
    block: (IN) -> OUT,
): VersionedLiveData<OUT> = toVersioned(ChangeHandler<IN, OUT> { _, target, value ->
    target.value = block.invoke(value)
})
