package norvatra

/**
 * Structure to hold the values to display on a DaldaLixView or Dialog.
 * This class is not modifiable.
 * Use the fields that have "Res" after the field name to use resources (e.g. strings.xml).
 * Use the fields without the "res" in the name to init with a literal String (e.g. "ABC123").
 */
data class DaldaLixValues(
    val primaryMessage: String?,
    val primaryMessageRes: Int,
    val secondaryMessage: String?,
    val secondaryMessageRes: Int,
    val imageRes: Int,
    val primaryButton: String?,
    val primaryButtonRes: Int,
    val primaryClickAction: (() -> Unit)?,
    val secondaryButton: String?,
    val secondaryButtonRes: Int,
    val secondaryClickAction: (() -> Unit)?,
    val closeOnPrimaryClick: Boolean,
    val autoDismiss: Boolean,
    val navigationIconRes: Int,
    val onNavigationClick: () -> Unit
) {

    // Strictly for DaldaLixView, not used for Dialogs
    val autoDismissDelay: Long = 500L
    // Only used for the [DaldaLixView], not used for the Dialog.
    val aboveButtonMessage: String? = null

    /**
     * 0 means no resource, as for every other Res field.
     */
    val aboveButtonMessageRes: Int = 0

    // Only used for the [SuccessStateBuilder].
    val dismissCondition: (() -> Boolean)? = null

    // The click actions and the dismiss condition are left out of equality and the string form.
    override fun equals(other: Any?): Boolean {
        // Kept by hand so the body properties take part in equality, while the click actions and
        // dismiss condition stay out.
        if (this === other) return true
        if (other !is DaldaLixValues) return false
        if (primaryMessage != other.primaryMessage) return false
        if (primaryMessageRes != other.primaryMessageRes) return false
        if (secondaryMessage != other.secondaryMessage) return false
        if (secondaryMessageRes != other.secondaryMessageRes) return false
        if (imageRes != other.imageRes) return false
        if (primaryButton != other.primaryButton) return false
        if (primaryButtonRes != other.primaryButtonRes) return false
        if (secondaryButton != other.secondaryButton) return false
        if (secondaryButtonRes != other.secondaryButtonRes) return false
        if (closeOnPrimaryClick != other.closeOnPrimaryClick) return false
        if (aboveButtonMessage != other.aboveButtonMessage) return false
        if (aboveButtonMessageRes != other.aboveButtonMessageRes) return false
        if (autoDismiss != other.autoDismiss) return false
        if (autoDismissDelay != other.autoDismissDelay) return false
        if (navigationIconRes != other.navigationIconRes) return false
        // Lambdas compare by reference, so two otherwise equal values with separately created
        // navigation lambdas are unequal; sharing NoOpAction keeps them equal.
        if (onNavigationClick != other.onNavigationClick) return false
        return true
    }

    /**
     * Must hash exactly the fields equals compares, or equal values could land in different hash
     * buckets. Booleans add 1 or 0 before the next multiply by 31.
     */
    override fun hashCode(): Int {
        var result = primaryMessage?.hashCode() ?: 0
        result = 31 * result + primaryMessageRes
        result = 31 * result + (secondaryMessage?.hashCode() ?: 0)
        result = 31 * result + secondaryMessageRes
        result = 31 * result + imageRes
        result = 31 * result + (primaryButton?.hashCode() ?: 0)
        result = 31 * result + primaryButtonRes
        result = 31 * result + (secondaryButton?.hashCode() ?: 0)
        result = 31 * result + secondaryButtonRes
        result = 31 * result + (if (closeOnPrimaryClick) 1 else 0)
        result = 31 * result + (aboveButtonMessage?.hashCode() ?: 0)
        result = 31 * result + aboveButtonMessageRes
        result = 31 * result + (if (autoDismiss) 1 else 0)
        result = 31 * result + autoDismissDelay.hashCode()
        result = 31 * result + navigationIconRes
        result = 31 * result + onNavigationClick.hashCode()
        return result
    }

    /**
     * Omits the click actions and dismiss condition, matching equals.
     */
    override fun toString(): String {
        return "DaldaLixValues(primaryMessage=$primaryMessage, primaryMessageRes=$primaryMessageRes, " +
            "secondaryMessage=$secondaryMessage, secondaryMessageRes=$secondaryMessageRes, imageRes=$imageRes, " +
            "primaryButton=$primaryButton, primaryButtonRes=$primaryButtonRes, secondaryButton=$secondaryButton, " +
            "secondaryButtonRes=$secondaryButtonRes, closeOnPrimaryClick=$closeOnPrimaryClick, " +
            "aboveButtonMessage=$aboveButtonMessage, aboveButtonMessageRes=$aboveButtonMessageRes, " +
            "autoDismiss=$autoDismiss, autoDismissDelay=$autoDismissDelay, navigationIconRes=$navigationIconRes, " +
            "onNavigationClick=$onNavigationClick)"
    }

}
