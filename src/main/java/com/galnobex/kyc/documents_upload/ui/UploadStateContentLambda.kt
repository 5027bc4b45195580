/*
 * Chooses the column body for each UploadState. LOADING uses the shared loading content, SUCCESS
 * and ERROR wrap ColumnActionLambda or ColumnButtonsLambda in a composable lambda, and any other
 * value emits an empty group. Each branch sits in its own replaceable group with a distinct key,
 * so a change of state replaces the previous branch's content instead of reusing it.
 */
package com.galnobex.kyc.documents_upload.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import kotlin.jvm.internal.Lambda
import l1.compose

class UploadStateContentLambda(val onContinueClick: () -> Unit, val `$changed`: Int, val onRetryClick: () -> Unit, val onCancelClick: () -> Unit) : Lambda<Unit>(3), (KYCDocumentsUploadViewModel.UploadState, Composer, Int) -> Unit {
    override fun invoke(state: KYCDocumentsUploadViewModel.UploadState, composer: Composer, changed: Int) {
        // State bits come from composer.changed(state) only when the caller passed none. For
        // example, changed 0 with a new state gives 4.
        val flags = if ((changed and 14) == 0) changed or (if (composer.changed(state)) 4 else 2) else changed
        if ((flags and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            when (state) {
                KYCDocumentsUploadViewModel.UploadState.LOADING -> {
                    composer.startReplaceableGroup(1045683158)
                    composer.compose { wrapInColumn(UploadScreenSingletons.loadingContent) }
                    composer.endReplaceableGroup()
                }
                KYCDocumentsUploadViewModel.UploadState.SUCCESS -> {
                    composer.startReplaceableGroup(1045683245)
                    // The stored $changed is handed to the inner lambda, and the fixed key lets
                    // the composer keep this wrapper across recompositions.
                    val content = composableLambda(composer, 253095502, true, ColumnActionLambda(this.onContinueClick, this.`$changed`))
                    composer.compose { wrapInColumn(content as @Composable ColumnScope.() -> Unit) }
                    composer.endReplaceableGroup()
                }
                KYCDocumentsUploadViewModel.UploadState.ERROR -> {
                    composer.startReplaceableGroup(1045683347)
                    val content = composableLambda(composer, 1964373869, true, ColumnButtonsLambda(this.onRetryClick, this.onCancelClick, this.`$changed`))
                    composer.compose { wrapInColumn(content as @Composable ColumnScope.() -> Unit) }
                    composer.endReplaceableGroup()
                }
                else -> {
                    // Other states still open and close a group, so the group structure stays
                    // balanced like the other branches.
                    composer.startReplaceableGroup(1045683501)
                    composer.endReplaceableGroup()
                }
            }
        }
    }
}
