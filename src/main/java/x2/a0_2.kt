/*
 * Resolves a text style against a layout direction. It returns a new z_2 in which null or marker
 * attributes of the span part (style.a) and the paragraph part (style.b) are replaced with
 * concrete values.
 */
@file:JvmName("a0_2")

package x2

import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.LayoutDirection
import app.compat2.e0_2
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontFamily

// Fills every unset attribute of the style with its default value.
fun a(style: z_2, direction: LayoutDirection): z_2 {
    // Null span attributes fall back to Compose defaults such as FontWeight.Normal,
    // TextDecoration.None and Shadow.None, while spanStyle.o is passed through as it is.
    val spanStyle = style.a
    val resolvedSpan = s_2(
        spanStyle.a.c(t_2.a),
        if (b3.a_2.p0(spanStyle.b)) u_2.a else spanStyle.b,
        spanStyle.c ?: FontWeight.Normal,
        FontStyle(spanStyle.d?.a ?: 0),
        c3.w_2(spanStyle.e?.a ?: 1),
        spanStyle.f ?: FontFamily.Default,
        spanStyle.g ?: "",
        if (b3.a_2.p0(spanStyle.h)) u_2.b else spanStyle.h,
        BaselineShift(spanStyle.i?.a ?: 0.0f),
        spanStyle.j ?: i3.l_2.c,
        spanStyle.k ?: e3.g_2.a.a(),
        if (spanStyle.l == e0_2.i) u_2.c else spanStyle.l,
        spanStyle.m ?: TextDecoration.None,
        spanStyle.n ?: Shadow.None,
        spanStyle.o,
        spanStyle.p ?: e2.h_2.a,
    )

    val paragraphStyle = style.b
    val directionSetting = paragraphStyle.b
    // An unset value or the value 3 is resolved against the layout direction
    val resolvedDirection = if (directionSetting != null && directionSetting.a == 3) {
        // For example, a setting of 3 under Rtl becomes 5 and no setting under Rtl becomes 2,
        // while any other setting is kept. The when covers both LayoutDirection values, so a value
        // is always produced.
        when (direction) {
            LayoutDirection.Ltr -> 4
            LayoutDirection.Rtl -> 5
        }
    } else if (directionSetting == null) {
        when (direction) {
            LayoutDirection.Ltr -> 1
            LayoutDirection.Rtl -> 2
        }
    } else {
        directionSetting.a
    }
    // paragraphStyle.e and paragraphStyle.f are copied unchanged. An unset indent becomes
    // TextIndent.None and an unset motion becomes TextMotion.Static.
    val resolvedParagraph = l_2(
        i3.h_2(paragraphStyle.j),
        i3.j_2(resolvedDirection),
        if (b3.a_2.p0(paragraphStyle.c)) m_2.a else paragraphStyle.c,
        paragraphStyle.d ?: TextIndent.None,
        paragraphStyle.e,
        paragraphStyle.f,
        i3.e_2(paragraphStyle.k),
        i3.d(paragraphStyle.l),
        paragraphStyle.i ?: TextMotion.Static,
    )
    // Only the two parts are rebuilt, and style.c goes into the result untouched.
    return z_2(resolvedSpan, resolvedParagraph, style.c)
}
