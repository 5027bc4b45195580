package fieldstate

/** Checks a value against the saved-state holder before it is saved. */
object SavedValues {
    @JvmStatic
    fun accepts(state: SavedState, value: Long): Boolean = state.accepts(value)
}
