package app.bottomsheet

import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** How a [ModalSheet] button writes its title; reset runs before the values are read. */
sealed class ButtonTextStyle {
    open fun reset() {}
    abstract fun transformText(text: String): String
    abstract fun textSize(): TextUnit
    abstract fun fontWeight(): FontWeight
    open fun modifier(): Modifier = Modifier

    /** The title as given, in the design system's 14sp light weight (as [DesignTextStyle.Defaults]). */
    class Default : ButtonTextStyle() {
        override fun transformText(text: String): String = text
        override fun textSize(): TextUnit = 14.sp
        override fun fontWeight(): FontWeight = FontWeight.W300
    }
}
