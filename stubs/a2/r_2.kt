// Stand-in for Compose's FocusRequester under its shortened name: the real androidx.compose.ui.focus.FocusRequester; b hands on to requestFocus.
package a2

import androidx.compose.ui.focus.FocusRequester

typealias r_2 = FocusRequester

fun FocusRequester.b() = requestFocus()
