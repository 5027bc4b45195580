// Stand-in for Compose's FocusState under its shortened name: the real androidx.compose.ui.focus.FocusState; f hands on to isFocused.
package a2

import androidx.compose.ui.focus.FocusState

typealias v_2 = FocusState

fun FocusState.f(): Boolean = isFocused
