/*
 * Derives a Color from baseColor: its packed value is passed with the composer to f1.q_2.b, and
 * the result is wrapped back into a Color.
 */
package app.bottomsheet

import l1.*
import androidx.compose.ui.graphics.Color

class ContentColorProvider(val baseColor: (l1.h_2, Int) -> Color) : (l1.h_2, Int) -> Color {
    override fun invoke(composer: l1.h_2, changed: Int): Color {
        composer.u(-1136738792)
        val contentColor = f1.q_2.b(baseColor.invoke(composer, 0).value.toLong(), composer)
        composer.I()

        return Color(contentColor.toULong())
    }
}
