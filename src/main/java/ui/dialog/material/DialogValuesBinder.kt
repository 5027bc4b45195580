/*
 * Copies a DialogValues description onto a MaterialDialog builder. Each nullable field is applied
 * only when it is set, so unset text or handlers keep the builder's defaults.
 */
package ui.dialog.material

import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.galnobex.R
import dialogs.DialogValues

fun bindDialogValues(builder: MaterialDialog.Builder, dialogValues: DialogValues) {
    dialogValues.title?.let { builder.title(it) }
    dialogValues.message?.let { builder.content(it) }

    dialogValues.positiveButtonText?.let { builder.positiveText(it) }
    // The click handlers ignore the dialog and action arguments and just run the stored lambda.
    dialogValues.onPositiveClick?.let { builder.onPositive { _, _ -> it() } }

    dialogValues.negativeButtonText?.let { builder.negativeText(it) }
    dialogValues.onNegativeClick?.let { builder.onNegative { _, _ -> it() } }
    dialogValues.onDismiss?.let { onDismiss -> builder.dismissListener { onDismiss() } }

    // NORMAL and HIGH take the positive button color from resources, with HIGH using the error
    // color; any other level leaves that color unchanged.
    when (dialogValues.attentionLevel) {
        DialogValues.AttentionLevel.NORMAL -> builder.positiveColor(ContextCompat.getColor(builder.context, R.color.dialogPositiveButton))
        DialogValues.AttentionLevel.HIGH -> builder.positiveColor(ContextCompat.getColor(builder.context, R.color.error))
        else -> {}
    }


    builder.negativeColor(ContextCompat.getColor(builder.context, R.color.dialogNegativeButton))

    // cancelable sets both flags to the inverse of isModal, so a modal dialog sets neither.
    builder.cancelable(!dialogValues.isModal)
}
