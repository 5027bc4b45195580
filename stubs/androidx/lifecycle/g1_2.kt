// Stand-in for lifecycle's Transformations under its shortened name: hands on to androidx.lifecycle.MediatorLiveData.
package androidx.lifecycle

object g1_2 {
    /** Transformations.map */
    @JvmStatic
    fun <X, Y> b(source: LiveData<X>, mapper: (X) -> Y): l0_2<Y> {
        val result = l0_2<Y>()
        result.n(source) { result.m(mapper(it)) }
        return result
    }
}
