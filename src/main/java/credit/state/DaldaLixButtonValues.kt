/*
 * Holds the text and enabled-state provider of a primary and a secondary button. Two instances are
 * equal when both texts match, even if their providers differ. hashCode combines the two text
 * hashes, counting null as 0, so both texts null gives 0.
 */
package credit.state

class DaldaLixButtonValues(
    val primaryButtonText: String?,
    val primaryEnabledProvider: (() -> Boolean)?,
    val secondaryButtonText: String?,
    val secondaryEnabledProvider: (() -> Boolean)?
) {
    // Equality, hashing and text form use the button texts only, not the providers
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DaldaLixButtonValues) return false
        return primaryButtonText == other.primaryButtonText && secondaryButtonText == other.secondaryButtonText
    }

    override fun hashCode(): Int {
        return (primaryButtonText?.hashCode() ?: 0) * 31 + (secondaryButtonText?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "DaldaLixButtonValues(primaryButtonText=$primaryButtonText, secondaryButtonText=$secondaryButtonText)"
    }
}
