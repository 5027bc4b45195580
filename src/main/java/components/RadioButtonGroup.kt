/*
 * Draws labelled radio buttons in a column, checked by index.
 */
package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** One radio button a row; the one at selected is checked, a tap reports its index. */
@Composable
fun RadioButtonGroup(options: List<String>, selected: Int, onSelected: (Int) -> Unit) {
    Column {
        // The order of the list gives each row the index that is compared with selected and
        // reported on a tap.
        options.forEachIndexed { index, option ->
            Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // The check only mirrors selected: a tap just reports the index, and the caller
                // must pass it back as selected to move the check. A selected outside the list
                // checks none.
                RadioButton(selected = index == selected, onClick = { onSelected(index) })
                Text(option)
            }
        }
    }
}
