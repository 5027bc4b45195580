// Stand-in for Compose's TransformedText under its shortened name: the real androidx.compose.ui.text.input.TransformedText.
package d3

typealias s0_2 = androidx.compose.ui.text.input.TransformedText
