/*
 * Runs a supplied Either-producing function; bind sends a Right value through exp and then through
 * map, and returns a Left's value as is.
 */
package monad

import app.either2.Either

/**
 * Computation whose apply binds a constant value and maps the bound result.
 */
class LazyComputation(private val function: (Any) -> Either<Any, Any>,private val map: (Any) -> Any) : ComputationDefaults<Any, Any, Any, Any> {
    override fun run(s: Any): Either<Any, Any> {
        return function.invoke(s)
    }

    /**
     * ConstantFunction makes bind map b instead of the run value, so the result is map(b) unless
     * run gives a Left.
     */
    override fun apply(s: Any, b: Any): Any {
        return bind(ConstantFunction(b), s)
    }

    override fun bind(exp: (Any) -> Any, s: Any): Any {
        var result: Either<Any, Any> = run(s)
        return when (result) {
            is Either.Right -> applyMap(exp.invoke(result.value))
            is Either.Left -> result.value
        }
    }

    fun applyMap(s: Any): Any {
        return map.invoke(s)
    }
}
