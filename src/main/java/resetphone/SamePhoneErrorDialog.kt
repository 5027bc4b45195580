/*
 * Configures an error dialog for a new phone number identical to the current one: same-phone title
 * and message strings, the generic error image and an OK button, all set in place on the builder.
 */
package resetphone

import com.galnobex.R
import com.galnobex.core.daldalix.ErrorDialogBuilder

internal object SamePhoneErrorDialog : (ErrorDialogBuilder) -> Unit {
    override fun invoke(builder: ErrorDialogBuilder) {
        builder.apply {
            setPrimaryMessageRes(R.string.reset_phone_err_same_phone_number_title)
            setSecondaryMessageRes(R.string.reset_phone_err_same_phone_number_msg)
            setImageRes(R.drawable.ic_error_generic)
            setPrimaryButtonTextRes(R.string.ok)
        }
    }
}
