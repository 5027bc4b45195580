// Stand-in for Lifecycle's MediatorLiveData under its shortened name: d = getValue, g = observeForever, j = postValue, m = setValue, n = addSource.
package androidx.lifecycle

open class l0_2<T> : MediatorLiveData<T>() {
    fun d(): T? = value
    fun g(observer: Observer<in T>) = observeForever(observer)
    // Null is taken for any T, as the Java methods do.
    @Suppress("UNCHECKED_CAST")
    fun j(value: T?) = postValue(value as T)
    @Suppress("UNCHECKED_CAST")
    fun m(value: T?) = setValue(value as T)
    fun <S> n(source: LiveData<S>, onChanged: Observer<in S>) = addSource(source, onChanged)
}
