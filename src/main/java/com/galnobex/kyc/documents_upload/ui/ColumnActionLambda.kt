package com.galnobex.kyc.documents_upload.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class ColumnActionLambda(val onAction: () -> Unit, val `$changed`: Int) : Lambda<Unit>(3), (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        var flags = changed
        if ((flags and 14) == 0) {
            // When the caller left the scope's bits unset, ask the composer: 4 marks it changed, 2
            // unchanged.
            flags = flags or (if (composer.changed(columnScope)) 4 else 2)
        }
        if ((flags and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The callback's bits are copied from the stored flags, which already hold them in the
            // same slot.
            UploadScreenKt.uploadSuccessScreen(columnScope, this.onAction, composer, (flags and 14) or (this.`$changed` and 112))
        }
    }
}
