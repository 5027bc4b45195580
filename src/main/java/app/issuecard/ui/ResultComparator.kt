package app.issuecard.ui

import app.either2.Either
import app.either2.zip
import kotlin.jvm.internal.Lambda

/**
 * Both arguments must be Either instances. Anything else throws ClassCastException.
 */
object ResultComparator : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (p1 as Either<Any?, Any?>).zip(p2 as Either<Any?, Any?>)
    }
}
