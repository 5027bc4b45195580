// Stand-in for Compose's AnnotatedString under its shortened name: the real androidx.compose.ui.text.AnnotatedString; a is its text, b_2(text, spanStyles, default) the lowered constructor.
package x2

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import l1.left

typealias b_2 = AnnotatedString

val AnnotatedString.a: String get() = text

/** AnnotatedString(text, spanStyles); bit 1 of default leaves spanStyles out. */
fun b_2(text: String, spanStyles: List<AnnotatedString.Range<SpanStyle>>?, default: Int) =
    AnnotatedString(text, if (default.left(1)) listOf() else spanStyles!!)
