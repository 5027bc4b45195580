// Stand-in for Compose's ParagraphStyle under its shortened name: the real androidx.compose.ui.text.ParagraphStyle; l_2(...) its constructor on a packed line height, b to l its fields (an unspecified text direction as null, align, line break and hyphens as their Int values).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package x2

import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.PlatformParagraphStyle
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion
import l1.textUnit

typealias l_2 = ParagraphStyle

fun l_2(
    textAlign: TextAlign, textDirection: TextDirection, lineHeight: Long, textIndent: TextIndent?,
    platformStyle: PlatformParagraphStyle?, lineHeightStyle: LineHeightStyle?, lineBreak: LineBreak, hyphens: Hyphens,
    textMotion: TextMotion?
) = ParagraphStyle(
    textAlign, textDirection, textUnit(lineHeight), textIndent, platformStyle, lineHeightStyle, lineBreak, hyphens, textMotion
)

val ParagraphStyle.b: TextDirection? get() = textDirection.takeIf { it != TextDirection.Unspecified }
val ParagraphStyle.c: Long get() = lineHeight.packedValue
val ParagraphStyle.d: TextIndent? get() = textIndent
val ParagraphStyle.e: PlatformParagraphStyle? get() = platformStyle
val ParagraphStyle.f: LineHeightStyle? get() = lineHeightStyle
val ParagraphStyle.i: TextMotion? get() = textMotion
val ParagraphStyle.j: Int get() = textAlign.value
val ParagraphStyle.k: Int get() = lineBreak.mask
val ParagraphStyle.l: Int get() = hyphens.value

/** TextDirection's Int value. */
val TextDirection.a: Int get() = this.value
