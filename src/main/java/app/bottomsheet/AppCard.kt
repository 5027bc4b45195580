/*
 * Puts caller content in a Material card, stacked top to bottom in one column.
 */
package app.bottomsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Card whose content is stacked in a padded column. */
@Composable
fun AppCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    Card(modifier = modifier) {
        // Padding applies inside the card, insetting children 16dp from every edge.
        Column(modifier = Modifier.padding(16.dp), content = content)
    }
}
