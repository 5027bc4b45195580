// Stand-in for Lifecycle's Transformations under its shortened name: b = map.
package androidx.lifecycle

object g1_2 {
    @JvmStatic
    fun <X, Y> b(source: LiveData<X>, transform: (X) -> Y): l0_2<Y> =
        l0_2<Y>().apply { addSource(source) { value = transform(it) } }
}
