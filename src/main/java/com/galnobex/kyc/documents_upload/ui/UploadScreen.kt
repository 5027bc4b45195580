/*
 * Compose previews that render the upload screen once in each of its three states: LOADING,
 * SUCCESS and ERROR.
 */
package com.galnobex.kyc.documents_upload.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import com.galnobex.kyc.documents_upload.ui.KYCDocumentsUploadViewModel.UploadState
import com.galnobex.kyc.documents_upload.ui.uploadScreenContent as KYCDocumentUploadScreen

@Preview
@Composable
private fun UploadingScreenPreview() {
    // The state is remembered so it survives recomposition, and the three empty lambdas make every
    // callback a no-op.
    val state = remember { mutableStateOf(UploadState.LOADING) }
    KYCDocumentUploadScreen(state, {}, {}, {})
}

@Preview
@Composable
private fun UploadSuccessScreenPreview() {
    val state = remember { mutableStateOf(UploadState.SUCCESS) }
    KYCDocumentUploadScreen(state, {}, {}, {})
}

@Preview
@Composable
private fun UploadErrorScreenPreview() {
    val state = remember { mutableStateOf(UploadState.ERROR) }
    KYCDocumentUploadScreen(state, {}, {}, {})
}
