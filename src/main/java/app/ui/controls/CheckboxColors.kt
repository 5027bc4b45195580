/*
 * A Composable shortcut over CheckboxDefaults.colors: the checked box, the unchecked border and
 * the checkmark take the given colours, while the disabled-state colours keep the library's
 * defaults.
 */
package app.ui.controls

import androidx.compose.material.CheckboxColors
import androidx.compose.material.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun checkboxColors(checkedColor: Color, uncheckedColor: Color, checkmarkColor: Color): CheckboxColors =
    CheckboxDefaults.colors(
        checkedColor = checkedColor,
        uncheckedColor = uncheckedColor,
        checkmarkColor = checkmarkColor,
    )
