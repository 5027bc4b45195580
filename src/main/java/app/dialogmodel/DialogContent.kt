package app.dialogmodel

import com.afollestad.materialdialogs.MaterialDialog

/** What a posted dialog shows; a null part is left out of the dialog. */
class DialogContent(
    @JvmField val title: CharSequence? = null,
    @JvmField val message: CharSequence? = null,
    @JvmField val positiveText: CharSequence? = null,
    @JvmField val negativeText: CharSequence? = null,
    @JvmField val neutralText: CharSequence? = null,
    @JvmField val onPositive: MaterialDialog.SingleButtonCallback? = null,
    @JvmField val onNegative: MaterialDialog.SingleButtonCallback? = null,
    @JvmField val onNeutral: MaterialDialog.SingleButtonCallback? = null,
)
