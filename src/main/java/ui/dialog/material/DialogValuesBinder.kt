package ui.dialog.material

import android.content.DialogInterface
import com.afollestad.materialdialogs.MaterialDialog
import com.galnobex.R
import dialogs.DialogValues

/**
 * Only non-null values are copied, so unset fields keep the builder's defaults.
 */
fun bindDialogValues(builder: MaterialDialog.Builder, dialogValues: DialogValues) {
    dialogValues.title?.let { builder.b = it }
    dialogValues.message?.let { builder.b(it) }

    dialogValues.positiveButtonText?.let { builder.l = it }
    dialogValues.onPositiveClick?.let { builder.u = MaterialDialog.SingleButtonCallback { _, _ -> it() } }

    dialogValues.negativeButtonText?.let { builder.n = it }
    dialogValues.onNegativeClick?.let { builder.v = MaterialDialog.SingleButtonCallback { _, _ -> it() } }
    dialogValues.onDismiss?.let { onDismiss -> builder.J = DialogInterface.OnDismissListener { onDismiss() } }

    // Any other attention level leaves the builder's colour unchanged.
    when (dialogValues.attentionLevel) {
        DialogValues.AttentionLevel.NORMAL -> builder.e(w3.a_2.getColor(builder.a, R.color.dialogPositiveButton))
        DialogValues.AttentionLevel.HIGH -> builder.e(w3.a_2.getColor(builder.a, R.color.error))
        else -> {}
    }


    builder.c(w3.a_2.getColor(builder.a, R.color.dialogNegativeButton))

    // Both flags get the same value, the inverse of isModal, so a modal dialog sets neither.
    val dismissible = !dialogValues.isModal
    builder.z = dismissible
    builder.A = dismissible
}
