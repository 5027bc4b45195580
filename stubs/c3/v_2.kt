// Stand-in for Compose's FontStyle under its shortened name: the real androidx.compose.ui.text.font.FontStyle, made from its Int value.
package c3

typealias v_2 = androidx.compose.ui.text.font.FontStyle
