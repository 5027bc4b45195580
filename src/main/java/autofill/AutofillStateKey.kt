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

    // The class carries no state, so all instances share one hash.
    override fun hashCode(): Int = javaClass.hashCode()
}
