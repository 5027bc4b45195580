/*
 * Column body for the success state that either skips to the group end or calls
 * uploadSuccessScreen with the stored onAction.
 */
package com.galnobex.kyc.documents_upload.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import l1.compose

class ColumnActionLambda(val onAction: () -> Unit, val `$changed`: Int) : Lambda<Unit>(3), (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        var flags = changed
        if ((flags and 14) == 0) {
            flags = flags or (if (composer.changed(columnScope)) 4 else 2)
        }
        // Skipping needs the masked flags to equal 18. For example, changed 0 with an unchanged
        // scope gives 2, so the body still runs.
        if ((flags and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.compose { columnScope.uploadSuccessScreen(this.onAction) }
        }
    }
}
