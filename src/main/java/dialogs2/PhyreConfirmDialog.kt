package dialogs2

import androidx.fragment.app.FragmentActivity as q_2
import com.afollestad.materialdialogs.MaterialDialog as d
import com.galnobex.R
import com.galnobex.ui.dialogs.material.base.builders.PhyreDialogBuilder
import dialogbase.PhyreDialogBase

/**
 * Builds a confirm dialog from a title, message text and message resource. The button text
 * defaults to R.string.cancel, with the dialog's own button colours.
 */
class PhyreConfirmDialog(
    fragment: q_2,
    val titleRes: Int,
    val message: String,
    val messageRes: Int,
    val buttonTextRes: Int = R.string.cancel,
    val positiveColorRes: Int = R.color.dialogPositiveButton,
    val negativeColorRes: Int = R.color.dialogNegativeButton
) : PhyreDialogBase(fragment, PhyreDialogBuilder(fragment)) {

    override fun createDialog(builder: PhyreDialogBuilder): d {
        builder.setTitleStart(titleRes)
        builder.setMessage(message)
        builder.positiveText(messageRes)
        builder.positiveColor(w3.a_2.getColor(context, positiveColorRes))
        builder.negativeColor(w3.a_2.getColor(context, negativeColorRes))
        val b = builder.negativeText(buttonTextRes)
        return b.build()
    }
}
