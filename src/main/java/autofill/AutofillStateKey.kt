package autofill

/**
 * All instances compare equal, since equals checks only the type.
 */
internal class AutofillStateKey {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AutofillStateKey) return false
        return true
    }

    // Hashing is unsupported; the class carries no state.
    override fun hashCode(): Int = throw NullPointerException()
}
