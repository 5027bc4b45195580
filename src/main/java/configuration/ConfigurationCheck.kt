/*
 * Chooses the next stream for one configuration result. A Left goes unchanged to dj0.k_2.d. A
 * Right whose model passes the predicate calls source. Any other Right gets the shared pj0.e_2.a
 * value, cast to the result type.
 */
package configuration

import app.either2.Either
import com.galnobex.configuration.domain.model.ConfigurationModel
import errors.AccountErrorSource
import errors.ApiError

class ConfigurationCheck(
    val source: () -> dj0.k_2<Either<ApiError<AccountErrorSource>, ConfigurationModel>>,
    val predicate: (ConfigurationModel) -> Boolean,
) : (Either<ApiError<AccountErrorSource>, ConfigurationModel>) -> dj0.k_2<Either<ApiError<AccountErrorSource>, ConfigurationModel>> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Either<ApiError<AccountErrorSource>, ConfigurationModel>): dj0.k_2<Either<ApiError<AccountErrorSource>, ConfigurationModel>> =
        when (it) {
            is Either.Left -> dj0.k_2.d(it)
            is Either.Right -> if (predicate(it.value)) {
                // source is called only here, so no new stream is built unless the predicate
                // holds.
                source.invoke()
            } else {
                pj0.e_2.a as dj0.k_2<Either<ApiError<AccountErrorSource>, ConfigurationModel>>
            }
        }
}
