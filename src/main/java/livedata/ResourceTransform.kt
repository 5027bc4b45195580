package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.resource.Resource

/** Hands each resource's data (when it has some) to [block] and passes the resource on. */
fun <T> LiveData<Resource<T>>.transform(block: (T) -> Unit): LiveData<Resource<T>> =
    map { resource -> resource.also { it.data?.let(block) } }
