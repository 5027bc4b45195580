package app.either2

/** One of two results: [Left] or [Right]. */
sealed class Outcome<out L, out R> {
    data class Left<out L>(val left: L) : Outcome<L, Nothing>()
    data class Right<out R>(val right: R) : Outcome<Nothing, R>()
}
