package controls

import androidx.compose.material.RadioButtonColors
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Radio button colours for the selected and the unselected state. */
@Composable
fun radioButtonColors(selectedColor: Color, unselectedColor: Color): RadioButtonColors =
    RadioButtonDefaults.colors(selectedColor = selectedColor, unselectedColor = unselectedColor)
