package app.dialogs

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/** A message dialog for an error, with one button that closes it. A null context shows nothing. */
class ErrorDialog(private val context: Context?, private val message: CharSequence) {
    constructor(context: Context?, @StringRes messageRes: Int) : this(context, context?.getString(messageRes).orEmpty())

    fun show(): AlertDialog? = context?.let {
        AlertDialog.Builder(it)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
