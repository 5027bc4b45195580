/*
 * Builds the PEP category selection sheet: a close bar, a scrolling list whose first item is the
 * title, and a confirm button below the list when selection is allowed. Rows are controlled: each
 * shows the selected flag from its model and reports clicks back through callbacks. Changes appear
 * only when the caller supplies updated items.
 */
package com.galnobex.kyc.pep.categories.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Checkbox
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mitavio.screens.CategoriesLazyColumn
import app.mitavio.screens.CategoryItem
import app.ui.controls.checkboxColors
import app.ui.theme.UncheckedColor
import com.galnobex.R
import designsystem.AppButton
import designsystem.ButtonStyle
import designsystem.NavigationIcon
import designsystem.NavigationTopBar
import l1.compose

/** The title at the top of the category list. */
@Composable
fun CategoriesTitle(text: String) {
    Text(text = text, modifier = Modifier.padding(16.dp), style = MaterialTheme.typography.h6)
}

/** One category: its title, an info button and its check box. */
@Composable
fun CategorySelectionItem(
    category: SelectionModel,
    onCategoryClick: (SelectionModel, Boolean) -> Unit,
    onCategoryInfoClick: (SelectionModel, Boolean) -> Unit
) {
    // The text's weight(1f) takes the free width, which pushes the info button and the check box
    // to the row's end.
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // A null title shows as empty text.
        Text(
            text = category.title ?: "",
            modifier = Modifier.padding(16.dp).weight(1f),
            style = MaterialTheme.typography.body1
        )
        // The info click passes the current flag unchanged, unlike the check box, which passes the
        // new one.
        IconButton(onClick = { onCategoryInfoClick(category, category.selected) }) {
            Icon(painterResource(R.drawable.ic_info), contentDescription = null)
        }
        // The box shows category.selected, so tapping it changes nothing on screen until the
        // caller hands in a model with the new flag.
        Checkbox(
            checked = category.selected,
            onCheckedChange = { onCategoryClick(category, it) },
            modifier = Modifier.padding(16.dp),
            colors = checkboxColors(MaterialTheme.colors.primary, UncheckedColor, MaterialTheme.colors.onPrimary)
        )
    }
}

/** The selection-list composables in the lowered form the screen lambdas call (composer and flags last). */
object MitaVioScreenKt {
    /**
     * The categories under their title and subtitle with check boxes (CategoriesLazyColumn), the
     * close icon and, when the list is selectable, the confirm button.
     */
    @JvmStatic
    fun CategorySelectionContent(
        title: String,
        items: List<CategoryItem>,
        subtitle: String,
        isSelectable: Boolean,
        onDismiss: () -> Unit,
        onItemSelected: (index: Int, code: String) -> Unit,
        onItemDeselected: (index: Int, code: String) -> Unit,
        onConfirm: () -> Unit,
        composer: l1.h_2,
        changed: Int
    ) = composer.compose {
        Column(modifier = Modifier.fillMaxSize()) {
            NavigationTopBar(navigationIcon = NavigationIcon.CLOSE, onNavigationClick = onDismiss)
            // weight(1f) gives the list the height left over, which keeps the confirm button
            // visible at the bottom however long the list is.
            LazyColumn(modifier = Modifier.weight(1f)) {
                // The title is a list item, so it scrolls away with the categories.
                item { CategoriesTitle(text = title) }
                // CategoriesLazyColumn returns a function that is applied to this list scope,
                // which adds its rows after the title.
                CategoriesLazyColumn(items, subtitle, 1, onItemSelected, onItemDeselected).invoke(this)
            }
            // Without selection the sheet is read-only and has no confirm button.
            if (isSelectable) {
                AppButton(
                    modifier = Modifier
                        .padding(start = 56.dp, top = 16.dp, end = 56.dp, bottom = 32.dp)
                        .fillMaxWidth(),
                    style = ButtonStyle.Primary(),
                    text = stringResource(R.string.confirm),
                    onClick = onConfirm
                )
            }
        }
    }
}
