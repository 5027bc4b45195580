package app.bottomsheet

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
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

    /** The title in upper case on a full-width button at least 48dp high (as [DesignTextStyle.LargeTextStyle]). */
    class LargeTextStyle : ButtonTextStyle() {
        override fun transformText(text: String): String = text.uppercase()
        override fun textSize(): TextUnit = 14.sp
        override fun fontWeight(): FontWeight = FontWeight.W300
        override fun modifier(): Modifier = Modifier.padding(start = 16.dp, end = 16.dp).fillMaxWidth().heightIn(min = 48.dp)
    }
}
