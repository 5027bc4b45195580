/*
 * Holds a state and three callbacks and passes them unchanged to uploadScreenContent on every
 * invocation. It ignores changed and $changed, so it has no skip path.
 */
package com.galnobex.kyc.documents_upload.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import l1.compose
import kotlin.jvm.internal.Lambda

class UploadScreenLambda(val state: State<KYCDocumentsUploadViewModel.UploadState>, val onContinueClick: () -> Unit, val onRetryClick: () -> Unit, val onCancelClick: () -> Unit, val `$changed`: Int) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        composer.compose { uploadScreenContent(this.state, this.onContinueClick, this.onRetryClick, this.onCancelClick) }
    }
}
