/*
 * Holds a Guava ImmutableSet of Completable values; when called as a function, it passes the whole
 * set to Completable.f.
 */
package app.subscription

import com.google.common.collect.ImmutableSet as r0_2
import dj0.Completable

class CompletablesMergeFour(
    completables: r0_2<Completable>,
) : () -> Completable {

    private val completables: Set<Completable> = completables

    override fun invoke(): Completable = Completable.f(completables)
}
