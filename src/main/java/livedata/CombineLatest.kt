package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.l0_2

/**
 * Combines [source] with the latest values of [others] (null where none yet) each time any of them
 * changes, once [source] has a value.
 */
@Suppress("UNCHECKED_CAST")
fun <T, O, R> combineLatest(source: LiveData<T>, others: Array<LiveData<*>>, combiner: (T, List<O?>) -> R): l0_2<R> {
    val result = l0_2<R>()
    val update = { _: Any? ->
        if (source.isInitialized) result.value = combiner(source.value as T, others.map { it.value as O? })
    }
    result.addSource(source, update)
    others.forEach { result.addSource(it, update) }
    return result
}
