/*
 * A Left passes through as it is. A Right's value is dropped and replaced by the first
 * configuration from getConfiguration(false), which UnionErrorMapper then normalises.
 * DestroyCardResultConsumer casts that Right value to ConfigurationModel.
 */
package app.physicalcard.viewmodel

import app.either2.Either
import app.reactive2.toBoundedSingle
import io.reactivex.rxjava3.core.Single

class ResultFlatMapper(private val viewModel: PhysicalCardPinViewModel) : Function1<Either<*, *>, Single<out Either<*, *>>> {
    override fun invoke(either: Either<*, *>): Single<out Either<*, *>> {
        return when (either) {
            is Either.Left<*> -> {
                Single.just(either)
            }

            is Either.Right<*> -> {
                dj0.Interop.single(viewModel.configurationUseCase.getConfiguration(false).firstOrError())
                    .toBoundedSingle()
                    .map(UnionErrorMapper()::invoke)
            }
        }
    }
}
