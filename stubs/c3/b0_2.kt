// Stand-in for Compose's GenericFontFamily under its shortened name: the real androidx.compose.ui.text.font.GenericFontFamily, c its name.
package c3

import androidx.compose.ui.text.font.GenericFontFamily

typealias b0_2 = GenericFontFamily

val GenericFontFamily.c: String get() = name
