// Stand-in for Compose's TextStyle under its shortened name: the real androidx.compose.ui.text.TextStyle; d is its Default, a the lowered copy; the a, b, c properties its span, paragraph and platform styles.
package x2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import l1.color
import l1.left
import l1.textUnit

typealias z_2 = TextStyle

val TextStyle.Companion.d: TextStyle get() = Default

/** A style's span style (a), paragraph style (b) and platform style (c). */
val TextStyle.a: SpanStyle get() = toSpanStyle()

val TextStyle.b: ParagraphStyle get() = toParagraphStyle()

val TextStyle.c: PlatformTextStyle? get() = platformStyle

/** style.copy(color, fontSize, fontWeight, fontStyle, fontSynthesis); a set bit of default keeps the style's own value. */
fun TextStyle.Companion.a(
    style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: FontStyle?,
    fontSynthesis: FontSynthesis?, default: Int
): TextStyle = style.copy(
    color = if (default.left(0)) style.color else color(color),
    fontSize = if (default.left(1)) style.fontSize else textUnit(fontSize),
    fontWeight = if (default.left(2)) style.fontWeight else fontWeight,
    fontStyle = if (default.left(3)) style.fontStyle else fontStyle,
    fontSynthesis = if (default.left(4)) style.fontSynthesis else fontSynthesis,
)
