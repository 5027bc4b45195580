/*
 * Describes a warning dialog: modal flag, text, buttons, optional icon, and auto-dismiss and
 * closeable options, plus a dismiss callback kept in the inherited onDismiss property. Equality
 * and hashing use every field except onDismiss, so two warnings with the same content are equal
 * even when their callbacks differ.
 */
package credit.state

class GenericWarningValues(
    override val isModal: Boolean,
    val daldaLixTextValues: DaldaLixTextValues?,
    val daldaLixButtonValues: DaldaLixButtonValues?,
    val iconRes: Int?,
    override val autoDismiss: Boolean,
    private val closeable: Boolean,
    onDismiss: () -> Unit
) : GenericValues() {

    /**
     * onDismiss is a plain parameter, so it is stored in the property inherited from
     * GenericValues.
     */
    init {
        this.onDismiss = onDismiss
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GenericWarningValues) return false
        if (isModal != other.isModal) return false
        if (daldaLixTextValues != other.daldaLixTextValues) return false
        if (daldaLixButtonValues != other.daldaLixButtonValues) return false
        if (iconRes != other.iconRes) return false
        if (autoDismiss != other.autoDismiss) return false
        // closeable is private but is still compared, so it affects equality.
        return closeable == other.closeable
    }

    /**
     * Booleans hash as 1 or 0 and nulls as 0; for example, isModal true with every other field
     * null or false gives 31 to the fifth power, 28629151.
     */
    override fun hashCode(): Int {
        var result = if (isModal) 1 else 0
        result = result * 31 + (daldaLixTextValues?.hashCode() ?: 0)
        result = result * 31 + (daldaLixButtonValues?.hashCode() ?: 0)
        result = result * 31 + (iconRes?.hashCode() ?: 0)
        result = result * 31 + (if (autoDismiss) 1 else 0)
        result = result * 31 + (if (closeable) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "GenericWarningValues(isModal=$isModal, daldaLixTextValues=$daldaLixTextValues, " +
                "daldaLixButtonValues=$daldaLixButtonValues, iconRes=$iconRes, " +
                "autoDismiss=$autoDismiss, closeable=$closeable)"
    }
}
