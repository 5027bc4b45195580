/*
 * Adds a list section to a LazyListScope: one title item, then one card per CategoryItem showing
 * its title and a checkbox. The checkbox shows the item's selected flag and reports each toggle
 * back through onChecked or onUnchecked with the item's index and code. Nothing is stored here, so
 * a toggle shows on screen only once the caller supplies a new categories list. An empty list
 * emits just the title item.
 */
package app.mitavio.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bottomsheet.Divider
import app.ui.controls.checkboxColors
import app.ui.theme.UncheckedColor

/**
 * Implements Function1 so an instance can be passed wherever a LazyListScope lambda is expected,
 * for example as the content of a LazyColumn.
 */
internal class CategoriesLazyColumn(
    val categories: List<CategoryItem>,
    val title: String,
    val titleIndex: Int,
    private val onChecked: (Int, String) -> Unit,
    private val onUnchecked: (Int, String) -> Unit
) :
    Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        scope.item {
            Text(
                text = title,
                modifier = Modifier.padding(16.dp)
            )
        }

        scope.itemsIndexed(categories) { index, category ->
            val isFirst = index == 0
            // With a single category both flags are true, so that card gets all four corners
            // rounded and 16.dp padding on every side; with three, index 1 has square corners and
            // no vertical padding.
            val isLast = index == categories.lastIndex
            // Only the first and the last cards get outer spacing and rounded corners,
            // so that the list looks like one grouped block.
            Card(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = if (isFirst) 16.dp else 0.dp,
                        end = 16.dp,
                        bottom = if (isLast) 16.dp else 0.dp
                    )
                    .fillMaxWidth(),
                shape = RoundedCornerShape(
                    topStart = if (isFirst) 16.dp else 0.dp,
                    topEnd = if (isFirst) 16.dp else 0.dp,
                    bottomEnd = if (isLast) 16.dp else 0.dp,
                    bottomStart = if (isLast) 16.dp else 0.dp
                )
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = category.title ?: "",
                        modifier = Modifier.padding(16.dp).weight(1f),
                        style = MaterialTheme.typography.body1
                    )
                    val code = category.code
                    // Keyed on the callbacks, index and code, so the same lambda instance is
                    // reused across recompositions until one of them changes.
                    val onCheckedChange = remember(onChecked, index, code, onUnchecked) {
                        { checked: Boolean ->
                            if (checked) {
                                onChecked(index, code)
                            } else {
                                onUnchecked(index, code)
                            }
                        }
                    }
                    Checkbox(
                        checked = category.selected,
                        onCheckedChange = onCheckedChange,
                        modifier = Modifier.padding(16.dp),
                        colors = checkboxColors(
                            MaterialTheme.colors.primary,
                            UncheckedColor,
                            MaterialTheme.colors.onPrimary
                        )
                    )
                }
                // The index never exceeds lastIndex, so this holds for every card except the
                // first; with three categories, indices 1 and 2 get a divider.
                if (index > 0 && index < categories.lastIndex + 1) {
                    Divider()
                }
            }
        }
    }
}
