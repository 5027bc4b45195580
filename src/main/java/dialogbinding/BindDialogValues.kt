package dialogbinding

import com.afollestad.materialdialogs.MaterialDialog
import dialogs.DialogValues

/** Fills the dialog builder from [dialogValues]. */
fun MaterialDialog.Builder.bindDialogValues(dialogValues: DialogValues) = ui.dialog.material.bindDialogValues(this, dialogValues)
