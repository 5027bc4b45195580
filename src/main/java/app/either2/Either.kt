/*
 * Holds either a Left or a Right value in a sealed hierarchy. getRightOrNull and map act only on a
 * Right, and they pass a Left through unchanged.
 */
package app.either2

sealed class Either<out A, out B> {
    data class Left<out A>(val value: A) : Either<A, Nothing>() {
        override fun toString(): String = "Either.Left($value)"

        companion object {
            val unit: Either<Unit, Nothing> = Left(Unit)
        }
    }

    data class Right<out B>(val value: B) : Either<Nothing, B>() {
        val right: B get() = value

        override fun toString(): String = "Either.Right($value)"

        companion object {
            val unit: Either<Nothing, Unit> = Right(Unit)
        }
    }

    fun getRightOrNull(): B? = when (this) {
        is Left -> null
        is Right -> value
    }

    /**
     * A Left is returned as it is. Its type still fits Either<A, C> because a Left's right side is
     * Nothing, so no new object is built.
     */
    fun <C> map(f: (B) -> C): Either<A, C> = when (this) {
        is Left -> this
        is Right -> Right(f(value))
    }

    override fun toString(): String = when (this) {
        is Right -> "Either.Right($value)"
        is Left -> "Either.Left($value)"
    }
}
