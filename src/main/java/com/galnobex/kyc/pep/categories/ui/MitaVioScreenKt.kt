/*
 * Renders the category selection screen from a view model. The title and loading flag are read
 * from LiveData as Compose state, while the categories and button text are read directly. A
 * stateless content composable lays out a close bar, a scrolling list and a confirm button. Each
 * user action is passed back to the view model through method references.
 */
package com.galnobex.kyc.pep.categories.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import designsystem.AppButton
import designsystem.ButtonStyle
import designsystem.NavigationIcon
import designsystem.NavigationTopBar

import theme.AppTheme

@Composable
fun CategoriesSelectionScreen(model: MitaVioSelectionListViewModel) {
    // Shows an empty title until the LiveData first emits.
    val title: String by model.title.observeAsState(initial = "")
    // remember without keys keeps the first list reference across recompositions, so a later
    // reassignment of model.categories is not picked up here.
    val categories = remember { model.categories }
    val loading: Boolean by model.loading.observeAsState(initial = false)

    AppTheme {
        CategoriesSelectionContent(
            title = title,
            categories = categories,
            buttonText = model.buttonText,
            loading = loading,
            onClose = model::onCloseClick,
            onCategoryClick = model::onCategoryClick,
            onCategoryInfoClick = model::onCategoryInfoClick,
            onConfirm = model::onConfirmClick
        )
    }
}

@Composable
fun CategoriesSelectionContent(
    title: String,
    categories: List<SelectionModel>,
    buttonText: String,
    loading: Boolean,
    onClose: () -> Unit,
    onCategoryClick: (SelectionModel, Boolean) -> Unit,
    onCategoryInfoClick: (SelectionModel, Boolean) -> Unit,
    onConfirm: () -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        NavigationTopBar(navigationIcon = NavigationIcon.CLOSE, onNavigationClick = onClose)

        // weight(1f) gives the list all the height left after the top bar and button, so the
        // button stays at the bottom however long the list is.
        LazyColumn(modifier = Modifier.weight(1f)) {
            // The title scrolls with the list as its first row instead of staying fixed.
            item { CategoriesTitle(text = title) }
            // One row per category; each row gets both click callbacks and supplies the Boolean
            // argument itself.
            items(categories) { category ->
                CategorySelectionItem(category, onCategoryClick, onCategoryInfoClick)
            }
        }

        AppButton(
            modifier = Modifier
                .padding(start = 56.dp, top = 16.dp, end = 56.dp, bottom = 32.dp)
                .fillMaxWidth(),
            style = ButtonStyle.Primary(),
            text = buttonText,
            onClick = onConfirm,
            loading = loading
        )
    }
}
