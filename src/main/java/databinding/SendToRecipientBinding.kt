package databinding

import android.view.View
import androidx.databinding.ViewDataBinding

/** The data binding of the send-to-recipient screen: its progress indicator. */
abstract class SendToRecipientBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val progressIndicator: View
) : ViewDataBinding(bindingComponent, root, 0)
