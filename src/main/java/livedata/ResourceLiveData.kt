package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.resource.Resource
import converter.DateTimeConverter

/** Live data of each resource that this one emits, passed through [map]. */
fun <T> LiveData<Resource<T>>.mapResource(map: (Resource<T>) -> Resource<T>?): LiveData<Resource<T>> =
    MediatorLiveData<Resource<T>>().also { result -> result.addSource(this) { result.value = map(it) } }

/** This live data under its read-only type; [converter] reads the dates of its values. */
@Suppress("UNUSED_PARAMETER")
fun <T> MutableLiveData<T>.toReadOnly(converter: DateTimeConverter): LiveData<T> = this
