// Stand-in for Compose's SpanStyle under its shortened name: the real androidx.compose.ui.text.SpanStyle; s_2(..., default) is the lowered constructor.
package x2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.unit.TextUnit
import l1.color
import l1.left
import l1.textUnit

typealias s_2 = SpanStyle

/** SpanStyle(color, fontSize, ..., shadow); each set bit of default leaves that parameter out. */
fun s_2(
    color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: FontStyle?, fontSynthesis: FontSynthesis?,
    fontFamily: FontFamily?, fontFeatureSettings: String?, letterSpacing: Long, baselineShift: BaselineShift?,
    textGeometricTransform: TextGeometricTransform?, localeList: LocaleList?, background: Long,
    textDecoration: TextDecoration?, shadow: Shadow?, default: Int
) = SpanStyle(
    if (default.left(0)) Color.Unspecified else color(color),
    if (default.left(1)) TextUnit.Unspecified else textUnit(fontSize),
    fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings,
    if (default.left(7)) TextUnit.Unspecified else textUnit(letterSpacing),
    baselineShift, textGeometricTransform, localeList,
    if (default.left(11)) Color.Unspecified else color(background),
    textDecoration, shadow
)
