package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/** Combines the current values of the sources (first, then the others) whenever one changes and all have a value. */
fun <T, R> mediatorLiveData(first: LiveData<T>, others: Array<LiveData<T>>, combine: (List<T>) -> R): LiveData<R> =
    MediatorLiveData<R>().apply {
        val sources = listOf(first) + others
        val update = Observer<T> { if (sources.all { it.value != null }) value = combine(sources.map { it.value!! }) }
        sources.forEach { addSource(it, update) }
    }
