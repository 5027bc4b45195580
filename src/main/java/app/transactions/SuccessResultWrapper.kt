/*
 * Wraps a nullable-date wrapper in Either.Right unchanged, so a missing date still yields a
 * success value.
 */
package app.transactions

import app.either2.Either
import java.time.LocalDate
import app.reactive2.NullableWrapper

internal object SuccessResultWrapper : (NullableWrapper<LocalDate>) -> Either.Right<NullableWrapper<LocalDate>> {

    override fun invoke(wrapper: NullableWrapper<LocalDate>) =
        Either.Right(wrapper)
}
