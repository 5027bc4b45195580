package dialogs2

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity as q_2
import com.afollestad.materialdialogs.MaterialDialog as d
import com.galnobex.R
import com.galnobex.ui.dialogs.material.base.builders.PhyreDialogBuilder
import dialogbase.PhyreDialogBase

/**
 * Builds a confirm dialog from a title, message text and positive button text. The negative
 * button text defaults to R.string.cancel, with the dialog's own button colours.
 */
class PhyreConfirmDialog(
    fragment: q_2,
    val title: Int,
    val message: String,
    val positiveTextRes: Int,
    val negativeTextRes: Int = R.string.cancel,
    val positiveTextColor: Int = R.color.dialogPositiveButton,
    val negativeTextColor: Int = R.color.dialogNegativeButton
) : PhyreDialogBase(fragment, PhyreDialogBuilder(fragment)) {

    override fun createDialog(builder: PhyreDialogBuilder): d {
        builder.setTitleStart(title)
        builder.setMessage(message)
        builder.positiveText(positiveTextRes)
        builder.positiveColor(ContextCompat.getColor(context, positiveTextColor))
        builder.negativeColor(ContextCompat.getColor(context, negativeTextColor))
        val b = builder.negativeText(negativeTextRes)
        return b.build()
    }
}
