package app.either2

/** Result of checking an input: [Valid] holds the accepted input, [Invalid] the broken constraint. */
sealed class Validation<out E, out V> {
    /** The accepted input, null when invalid. */
    abstract val input: V?

    data class Valid<out V>(val value: V) : Validation<Nothing, V>() {
        override val input: V get() = value
    }

    data class Invalid<out E>(val value: E) : Validation<E, Nothing>() {
        override val input: Nothing? get() = null
    }
}
