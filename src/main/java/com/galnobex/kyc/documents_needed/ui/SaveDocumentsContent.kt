/*
 * Passes the view model's LiveData to saveDocumentsScreen as observed state, calling it in its
 * lowered form with the current composer and changed 0.
 */
package com.galnobex.kyc.documents_needed.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.stringResource
import com.galnobex.R

/** The documents-needed screen: the view model's documents and loading state, continue and back wired to it. */
@Composable
fun SaveDocumentsContent(viewModel: KycDocumentsNeededViewModel, backPressHandler: () -> Unit) {
    // The documents start from the LiveData's current value, and loading starts as true until the
    // LiveData emits.
    saveDocumentsScreen(
        title = stringResource(R.string.saveDocumentsTitle),
        onBack = backPressHandler,
        documents = viewModel.documentsNeeded.observeAsState(viewModel.documentsNeeded.value),
        onContinue = ContinueClickFunction(viewModel)::invoke,
        showLoading = viewModel.loading.observeAsState(true),
        composer = currentComposer,
        changed = 0
    )
}
