/*
 * Answers, per key, whether any of that key's content sources reports Right(true), reading their
 * filtered streams one after another. removeAsset does not remove anything here: it asks each
 * source of the key to refresh.
 */
package app.filter

import app.either2.Either
import app.repository.AssetSource
import app.repository.ContentSource
import app.util.Preconditions
import com.google.common.collect.ImmutableMap as q0_2
import dj0.b_2
import dj0.g_2
import rx.single.supplier.d
import oj0.f_2
import oj0.q_2
import oj0.s_2
import sj0.j_2
import xj0.e_2

class PageCacheRepository(sources: q0_2<String, Set<ContentSource>>) : AssetSource {

    private val sources: Map<String, Set<ContentSource>> = sources

    // Sources are read one after another; the first Right(true) wins, otherwise the result is Right(false).
    override fun fetchAsset(key: String): q_2<Either<Any?, Any?>> {
        // A key with no entry gives an empty list, so fetchAsset yields only the default
        // Right(false).
        val streams = sources[key].orEmpty().map { source -> source.observeFiltered() }
        val fromIterable = g_2.t(streams)
        // Checks the prefetch value of 2 before the streams are joined.
        Preconditions.verifyPositive(2, "prefetch")
        val concatenated = f_2<Any, Either<Any?, Any?>>(fromIterable, j_2.INSTANCE as ij0.f_2<Any, org.reactivestreams.Publisher<Either<Any?, Any?>>>, e_2.IMMEDIATE)
        // Only Right(true) passes this filter; a Left or a Right(false) is dropped.
        val filtered: g_2<Either<Any?, Any?>> = s_2(concatenated, FilterPredicate(EitherToBoolean))
        return filtered.F(g_2.v(Either.Right(false))).p()
    }

    /**
     * An unknown key skips the refresh calls and returns d.a.
     */
    override fun removeAsset(key: String): b_2 =
        sources[key]
            ?.map(ContentSource::refresh)
            ?.let(b_2::f)
            ?: d.a
}
