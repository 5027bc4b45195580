package com.galnobex.kyc.documents_upload.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

/** The upload screen for the view model's state, its buttons calling the view model. */
@Composable
fun MavenKYCDocumentsUploadFragmentScreen(viewModel: KYCDocumentsUploadViewModel) =
    uploadScreenContent(viewModel.uiState.collectAsState(), viewModel::onSuccessCloseClick, viewModel::onTryAgainClick, viewModel::onErrorCloseClick)
