package app.bottomsheet

import androidx.compose.ui.graphics.Color
import l1.*

object DefaultContentColor : (l1.h_2, Int) -> Color {
    override fun invoke(composer: l1.h_2, changed: Int): Color {
        composer.u(-1412767743)
        // changed is ignored; the result is always Color.Transparent.
        val defaultTextColor = Color.Transparent
        composer.I()

        return defaultTextColor
    }
}
