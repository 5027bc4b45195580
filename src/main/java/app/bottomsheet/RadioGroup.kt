/*
 * Renders a vertical list of labelled radio button rows from a list of strings, marking the row
 * whose position equals selectedIndex and putting dividers between rows. RadioGroup builds each
 * row with RadioButtonRow and passes the caller's callback down unchanged, so a tap reports that
 * row's index. No selection state is kept here: the mark moves only when the caller supplies a new
 * selectedIndex after the callback.
 */
package app.bottomsheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import androidx.compose.material3.HorizontalDivider
import app.theme.AppColors
import controls.radioButtonColors
import typography.AppTypography

@Composable
internal fun RadioGroup(
    options: List<String> = emptyList(),
    selectedIndex: Int = -1,
    onOptionSelected: (index: Int) -> Unit
) {
    // An empty list emits nothing, not even an empty Column.
    if (options.isNotEmpty()) {
        Column {
            // With the default selectedIndex of -1 no index matches, so no row is marked.
            options.forEachIndexed { index, text ->
                val selected = (index == selectedIndex)

                RadioButtonRow(
                    modifier = Modifier.padding(10.dp).fillMaxWidth(),
                    text = text,
                    selected = selected,
                    index = index,
                    onRadioButtonClick = onOptionSelected
                )

                // Dividers go only between rows: three options give two dividers and none after
                // the last.
                if (index != options.lastIndex) {
                    HorizontalDivider()
                }
            }
        }
    }
}

/**
 * If index is left at its default, every click reports -1.
 */
@Composable
internal fun RadioButtonRow(
    modifier: Modifier = Modifier,
    text: String,
    selected: Boolean,
    index: Int = -1,
    onRadioButtonClick: (index: Int) -> Unit
) {
    // Making the whole row clickable lets a tap on the label select it too; both this and the
    // button's onClick report the same index.
    Row(
        modifier = modifier
            .clickable { onRadioButtonClick(index) },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the label all the width the button leaves, which keeps the button at the
        // row's end.
        Text(
            modifier = Modifier
                .weight(1f),
            text = text,
            style = AppTypography.typographyTokens.ListItemTitle
        )

        RadioButton(
            selected = selected,
            onClick = { onRadioButtonClick(index) },
            colors = radioButtonColors(
                MaterialTheme.colors.primary,
                AppColors.outline
            )
        )
    }
}
