// Stand-in for Lifecycle's MutableLiveData under its shortened name: d = getValue, g = observeForever, j = postValue, m = setValue.
package androidx.lifecycle

open class n0_2<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)

    fun d(): T? = value
    fun g(observer: Observer<in T>) = observeForever(observer)
    fun j(value: T) = postValue(value)
    fun m(value: T) = setValue(value)
}
