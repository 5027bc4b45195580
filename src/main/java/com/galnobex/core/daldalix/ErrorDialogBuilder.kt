/*
 * Error-dialog builder whose applyDefaults presets the generic image, message, OK button and
 * closing on primary click.
 */
package com.galnobex.core.daldalix

import android.content.Context
import com.galnobex.R

class ErrorDialogBuilder(context: Context): DaldaLixBuilder(context) {
    fun applyDefaults(
    ) {
        imageRes = R.drawable.ic_error_generic
        primaryMessageRes = R.string.msg_generic_error
        primaryButtonTextRes = R.string.ok
        closeOnPrimaryClick = true
    }
}
