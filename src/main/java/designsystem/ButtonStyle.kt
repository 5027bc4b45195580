package designsystem

import app.bottomsheet.ButtonColors

/** The design system's button styles, each drawn in its button colours. */
sealed class ButtonStyle {
    abstract fun colors(): ButtonColors

    /** Filled with the design system's primary colour. */
    class Primary : ButtonStyle() {
        override fun colors(): ButtonColors = AppButtonStyle.primary()
    }
}
