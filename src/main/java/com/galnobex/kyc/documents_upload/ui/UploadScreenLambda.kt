package com.galnobex.kyc.documents_upload.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

class UploadScreenLambda(val state: State<KYCDocumentsUploadViewModel.UploadState>, val onContinueClick: () -> Unit, val onRetryClick: () -> Unit, val onCancelClick: () -> Unit, val `$changed`: Int) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 forces this call to recompose rather than skip; the stored flags pass through
        // updateChangedFlags before reuse.
        UploadScreenKt.uploadScreenContent(this.state, this.onContinueClick, this.onRetryClick, this.onCancelClick, composer, updateChangedFlags(this.`$changed` or 1))
    }
}
