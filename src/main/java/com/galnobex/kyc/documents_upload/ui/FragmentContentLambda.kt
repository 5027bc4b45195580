/*
 * Root content for KYCDocumentsUploadFragment: it reads the view model's uiState, starting at
 * LOADING, and passes it with three view model callbacks to uploadScreenContent.
 */
package com.galnobex.kyc.documents_upload.ui

import androidx.compose.runtime.Composer
import app.util.MiscUtils
import kotlin.jvm.internal.Lambda
import l1.compose

class FragmentContentLambda(val fragment: KYCDocumentsUploadFragment) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the masked changed value is 2 and the composer allows skipping.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val state = MiscUtils.collectAsStateValue(fragment.viewModel.uiState, KYCDocumentsUploadViewModel.UploadState.LOADING, null, composer, 2)
            composer.compose {
                // The callbacks follow the continue, retry, cancel order that UploadScreenLambda
                // uses for uploadScreenContent.
                uploadScreenContent(state, fragment.viewModel::onSuccessCloseClick, fragment.viewModel::onTryAgainClick, fragment.viewModel::onErrorCloseClick)
            }
        }
    }
}
