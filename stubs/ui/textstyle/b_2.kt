// Stand-in for Compose's AnnotatedString under its shortened name: the real androidx.compose.ui.text.AnnotatedString.
package ui.textstyle

typealias b_2 = androidx.compose.ui.text.AnnotatedString
