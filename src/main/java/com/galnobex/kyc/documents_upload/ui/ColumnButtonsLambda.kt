package com.galnobex.kyc.documents_upload.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class ColumnButtonsLambda(val onPrimaryClick: () -> Unit, val onSecondaryClick: () -> Unit, val `$changed`: Int) : Lambda<Unit>(3), (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        var flags = changed
        if ((flags and 14) == 0) {
            flags = flags or (if (composer.changed(columnScope)) 4 else 2)
        }
        if ((flags and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The stored flags hold both callbacks one slot higher, so shifting right by three
            // moves them into the second and third parameter slots.
            UploadScreenKt.uploadFailedScreen(columnScope, this.onPrimaryClick, this.onSecondaryClick, composer, (flags and 14) or ((this.`$changed` shr 3) and 112) or ((this.`$changed` shr 3) and 896))
        }
    }
}
