// Stand-in for Compose's BaselineShift under its shortened name: the real androidx.compose.ui.text.style.BaselineShift.
package i3

typealias a_2 = androidx.compose.ui.text.style.BaselineShift
