package saving

/** Scope a saver runs in: tells whether a value can be written to the saved state. */
interface SaveScope {
    fun canBeSaved(value: Any): Boolean
}
