/*
 * Chains two computations' run results: a Right from the first is fed to the second, and a Left
 * from the first is returned unchanged.
 */
package monad

import app.either2.Either

class BindFunction(private val first: Computation<Any, Any, Any, Any>, private val second: Computation<Any, Any, Any, Any>) : 
(Any) -> Either<Any, Any> {

    override fun invoke(t: Any): Either<Any, Any> {
        var result: Either<Any, Any> = first.run(t)
        if (result is Either.Right) {
            val secondResult: Either<Any, Any> = second.run(result.value)
            // A Left from the second is passed back through the first's apply together with the
            // original input t.
            result = when (secondResult) {
                is Either.Left -> Either.Left(first.apply(t, secondResult.value))
                is Either.Right -> Either.Right(secondResult.value)
            }
        }
        return result
    }
}
