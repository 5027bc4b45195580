// Stand-in for lifecycle's MediatorLiveData under its shortened name: hands on to androidx.lifecycle.MediatorLiveData.
package androidx.lifecycle

open class l0_2<T> : MediatorLiveData<T> {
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

    /** addSource */
    fun <S> n(source: LiveData<S>, onChanged: Observer<in S>) = addSource(source, onChanged)
}
