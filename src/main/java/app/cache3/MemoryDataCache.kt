package app.cache3

import dj0.Interop
import dj0.b_2
import dj0.k_2
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

/** Keeps the last written value in memory; read is empty until the first write and after invalidate. */
class MemoryDataCache<T : Any> : DataCache<T> {
    @Volatile
    private var value: T? = null

    override fun write(data: T): b_2 = Interop.completable(Completable.fromAction { value = data })

    override fun invalidate(): b_2 = Interop.completable(Completable.fromAction { value = null })

    override fun read(): k_2<T> = Interop.maybe(Maybe.defer { value?.let { Maybe.just(it) } ?: Maybe.empty() })
}
