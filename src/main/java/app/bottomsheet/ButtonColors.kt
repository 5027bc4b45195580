package app.bottomsheet

import androidx.compose.ui.graphics.Color
import app.theme.MKColor

/**
 * Colours of a [ModalSheet] button: textColorDefault is the fill of the filled kinds, contentColor
 * the title colour of an enabled button.
 */
sealed class ButtonColors {
    abstract fun textColorDefault(): () -> Color
    abstract fun contentColor(): () -> Color

    /** Filled with [color], or the design system's blue when none is given. */
    class PrimaryButtonColors(private val color: Color? = null) : ButtonColors() {
        override fun textColorDefault(): () -> Color = { color ?: MKColor.blue50 }
        override fun contentColor(): () -> Color = { Color.White }
    }

    /** White fill with a blue title. */
    class ActionButtonColors : ButtonColors() {
        override fun textColorDefault(): () -> Color = { Color.White }
        override fun contentColor(): () -> Color = { MKColor.blue50 }
    }

    /** Text button: no fill, blue title. */
    open class ButtonVariantColors : ButtonColors() {
        override fun textColorDefault(): () -> Color = { Color.Transparent }
        override fun contentColor(): () -> Color = { MKColor.blue50 }
    }
}
