// Stand-in for Compose's SpanStyle under its shortened name: the real androidx.compose.ui.text.SpanStyle; s_2(..., default) is the lowered constructor, s_2(textForegroundStyle, ...) the one the resolved style is built with; a..p its fields.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package x2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.PlatformSpanStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextForegroundStyle
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.unit.TextUnit
import e2.f_2
import e2.h_2
import e2.i_2
import e3.g_2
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

/** SpanStyle(textForegroundStyle, fontSize, ..., drawStyle), the constructor the resolved style is built with. */
internal fun s_2(
    textForegroundStyle: TextForegroundStyle, fontSize: Long, fontWeight: FontWeight?, fontStyle: FontStyle?,
    fontSynthesis: FontSynthesis?, fontFamily: FontFamily?, fontFeatureSettings: String?, letterSpacing: Long,
    baselineShift: BaselineShift?, textGeometricTransform: TextGeometricTransform?, localeList: g_2?, background: Long,
    textDecoration: TextDecoration?, shadow: Shadow?, platformStyle: PlatformSpanStyle?, drawStyle: f_2?
) = SpanStyle(
    textForegroundStyle, textUnit(fontSize), fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings,
    textUnit(letterSpacing), baselineShift, textGeometricTransform, localeList?.localeList, color(background),
    textDecoration, shadow, platformStyle, drawStyle?.drawStyle
)

/** The span style's fields under their shortened names, units and colours packed, the locale list and draw style in their holders. */
internal val SpanStyle.a: TextForegroundStyle get() = textForegroundStyle
val SpanStyle.b: Long get() = fontSize.packedValue
val SpanStyle.c: FontWeight? get() = fontWeight
val SpanStyle.d: FontStyle? get() = fontStyle
val SpanStyle.e: FontSynthesis? get() = fontSynthesis
val SpanStyle.f: FontFamily? get() = fontFamily
val SpanStyle.g: String? get() = fontFeatureSettings
val SpanStyle.h: Long get() = letterSpacing.packedValue
val SpanStyle.i: BaselineShift? get() = baselineShift
val SpanStyle.j: TextGeometricTransform? get() = textGeometricTransform
val SpanStyle.k: g_2? get() = localeList?.let(::g_2)
val SpanStyle.l: Long get() = background.value.toLong()
val SpanStyle.m: TextDecoration? get() = textDecoration
val SpanStyle.n: Shadow? get() = shadow
val SpanStyle.o: PlatformSpanStyle? get() = platformStyle
val SpanStyle.p: f_2? get() = drawStyle?.let { if (it is Stroke) i_2(it) else h_2.a }

/** TextForegroundStyle.takeOrElse. */
internal fun TextForegroundStyle.c(other: () -> TextForegroundStyle) = takeOrElse(other)

/** The Int values of FontStyle, FontSynthesis and BaselineShift's multiplier. */
val FontStyle.a: Int get() = value
val FontSynthesis.a: Int get() = this.value
val BaselineShift.a: Float get() = multiplier

/** FontWeight.Normal under its shortened name. */
val FontWeight.Companion.n: FontWeight get() = Normal
