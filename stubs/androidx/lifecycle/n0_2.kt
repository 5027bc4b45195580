// Stand-in for lifecycle's MutableLiveData under its shortened name: hands on to androidx.lifecycle.MutableLiveData.
package androidx.lifecycle

open class n0_2<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(value: T?) : super(value)

    /** getValue */
    fun d(): T? = value

    /** observeForever */
    fun g(observer: Observer<in T>) = observeForever(observer)

    /** postValue */
    fun j(value: T) = postValue(value)

    /** setValue */
    fun m(value: T) = setValue(value)
}
