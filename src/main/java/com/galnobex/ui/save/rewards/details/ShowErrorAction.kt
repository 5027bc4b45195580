package com.galnobex.ui.save.rewards.details

import com.galnobex.core.daldalix.ErrorDialogBuilder

/**
 * The action holds no state, so one shared instance serves every call.
 */
object ShowErrorAction : (ErrorDialogBuilder) -> Unit {
    // Leaves the error dialog with its default settings.
    override fun invoke(builder: ErrorDialogBuilder) {
    }
}
