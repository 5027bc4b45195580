/*
 * Hooks a builder's button and show events to a swappable callback, lets the subclass build the
 * dialog, and keeps it for dismiss and cancel, which do nothing before show.
 */
package dialogbase

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.galnobex.ui.dialogs.material.base.builders.PhyreDialogBuilder
import ui.dialog.callback.DialogCallback

/**
 * A dialog built by the subclass from a [PhyreDialogBuilder]; its buttons report to [dialogCallback].
 */
abstract class PhyreDialogBase(val activity: FragmentActivity, private val builder: PhyreDialogBuilder) {

    val context: Context get() = activity

    var dialogCallback: DialogCallback? = null

    private var dialog: MaterialDialog? = null

    abstract fun createDialog(builder: PhyreDialogBuilder): MaterialDialog

    fun show() {
        // Listeners read dialogCallback when fired, so a callback set after show still gets
        // events.
        builder.onPositive { dialog, _ -> dialogCallback?.onPositive(dialog) }
        builder.onNegative { dialog, _ -> dialogCallback?.onNegative(dialog) }
        builder.onNeutral { dialog, _ -> dialogCallback?.onNeutral(dialog) }
        builder.showListener { dialogCallback?.onShow(it as MaterialDialog) }
        // A later show replaces it, so dismiss and cancel reach only the latest dialog.
        dialog = createDialog(builder).also { it.show() }
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    fun cancel() {
        dialog?.cancel()
    }
}
