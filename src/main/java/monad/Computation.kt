/*
 * Declares a computation that runs its input to an Either, binds a mapping over the Right value,
 * and applies a result back to the input. Computations pairs two computations into a
 * ResultComputation and offers a shared bind.
 */
package monad

import app.either2.Either

/**
 * Computations transform type of S to type T; type A to type B
 */
interface Computation<S, T, A, B> {
    fun run(s: S): Either<T, A>
    fun bind(exp: (A) -> B,s1: S): T
    fun apply(s: S, b: B): T

    object Computations {
        @JvmStatic
        fun combine(first: Computation<Any, Any, Any, Any>, second: 
        Computation<Any, Any, Any, Any>): ResultComputation {
            return ResultComputation(BindFunction(first, second), ApplyFunction(first, second))
        }

        @JvmStatic
        fun <S, T, A, B> mapValue(computation: Computation<S, T, A, B>, s: S, map: (A) -> B): T {
            val result: Either<T, A> = computation.run(s)
            // A Left returns its value at once; a Right is mapped and then passed to apply
            // together with s.
            return when (result) {
                is Either.Left -> result.value
                is Either.Right -> computation.apply(s, map.invoke(result.value))
            }
        }
    }
}
