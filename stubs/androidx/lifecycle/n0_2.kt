// Stand-in for Lifecycle's MutableLiveData under its shortened name: d = getValue, g = observeForever, j = postValue, m = setValue.
package androidx.lifecycle

open class n0_2<T> : MutableLiveData<T> {
    constructor() : super()
    @Suppress("UNCHECKED_CAST")
    constructor(value: T?) : super(value as T)

    fun d(): T? = value
    fun g(observer: Observer<in T>) = observeForever(observer)
    // k = removeObserver.
    fun k(observer: Observer<in T>) = removeObserver(observer)
    // Null is taken for any T, as the Java methods do.
    @Suppress("UNCHECKED_CAST")
    fun j(value: T?) = postValue(value as T)
    @Suppress("UNCHECKED_CAST")
    fun m(value: T?) = setValue(value as T)
}
