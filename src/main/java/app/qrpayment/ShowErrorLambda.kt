/*
 * Fills in an error dialog builder. The primary message is always replaced. The secondary message
 * and button text are set only if they are empty, falling back to the captured message and the
 * close string. The secondary button finishes the activity.
 */
package app.qrpayment

import com.galnobex.R
import com.galnobex.core.daldalix.ErrorDialogBuilder
import kotlin.jvm.internal.Ref

class ShowErrorLambda(
    val primaryMessage: Ref.ObjectRef<String>,
    val secondaryMessage: Ref.ObjectRef<String>,
    val fragment: ScanQrCodeFragment,
) : (ErrorDialogBuilder) -> Unit {

    override fun invoke(builder: ErrorDialogBuilder) {
        builder.primaryMessage = primaryMessage.element
        builder.secondaryMessage = builder.secondaryMessage ?: secondaryMessage.element
        val closeText = fragment.getString(R.string.close)
        builder.secondaryButtonText = builder.secondaryButtonText ?: closeText
        builder.secondaryListener = ButtonFinishListener(fragment)
    }
}
