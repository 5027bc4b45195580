/*
 * Holds the texts, click and dismiss callbacks, attention level and modal flag for one dialog, and
 * is built through the nested mutable builder. Equality and hashing use only the four texts, so
 * two values that differ only in callbacks or flags count as equal keys, while toString still
 * prints every field.
 */
package dialogs

class DialogValues(
    val title: CharSequence?,
    val message: CharSequence?,
    val positiveButtonText: CharSequence?,
    val onPositiveClick: (() -> Unit)?,
    val negativeButtonText: CharSequence?,
    val onNegativeClick: (() -> Unit)?,
    val onDismiss: (() -> Unit)?,
    val attentionLevel: AttentionLevel,
    val isModal: Boolean
) {
      enum class AttentionLevel {
        NORMAL,  HIGH
    }


    // Only the texts take part in equality; click handlers, attention level and modality do not.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DialogValues

        // CharSequence comparison uses the implementation's equals, so a String and a
        // StringBuilder with the same text are not equal.
        if (title != other.title) return false
        if (message != other.message) return false
        if (positiveButtonText != other.positiveButtonText) return false
        if (negativeButtonText != other.negativeButtonText) return false

        return true
    }

    override fun hashCode(): Int {
        // hashCode on a null text gives 0, so four null texts hash to 0. Only fields that equals
        // compares are mixed in, which keeps the two consistent.
        var result = title.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + positiveButtonText.hashCode()

        result = 31 * result + negativeButtonText.hashCode()
        return result
    }

    override fun toString(): String {
        return "DialogValues(" +
            "title=$title, " +
            "message=$message, " +
            "positiveButtonText=$positiveButtonText, " +
            "onPositiveClick=$onPositiveClick, " +
            "negativeButtonText=$negativeButtonText, " +
            "onNegativeClick=$onNegativeClick, " +
            "onDismiss=$onDismiss, " +
            "attentionLevel=$attentionLevel, " +
            "isModal=$isModal)"
    }

    /**
     * Every text and callback starts null, with NORMAL attention and non-modal. build copies the
     * current values, so the builder can be changed and built again.
     */
    class DialogValuesBuilder {

        var title: CharSequence? = null
        var message: CharSequence? = null
        var positiveButtonText: CharSequence? = null
        var onPositiveClick: (() -> Unit)? = null
        var negativeButtonText: CharSequence? = null
        var onNegativeClick: (() -> Unit)? = null
        var onDismiss: (() -> Unit)? = null
        var attentionLevel = AttentionLevel.NORMAL
        var isModal = false

        fun build() = DialogValues(
            title = title,
            message = message,
            positiveButtonText = positiveButtonText,
            onPositiveClick = onPositiveClick,
            negativeButtonText = negativeButtonText,
            onNegativeClick = onNegativeClick,
            onDismiss = onDismiss,
            attentionLevel = attentionLevel,
            isModal = isModal
        )
    }
}
