/*
 * Configures an error dialog for a new phone that matches the verified one: title and message
 * strings, the generic error image and an OK button.
 */
package resetphone

import com.galnobex.R
import com.galnobex.core.daldalix.ErrorDialogBuilder

/**
 * ResetPhoneListener passes this object to configureState from both onPhoneIneligible and
 * onPhoneMatchesVerifiedPhone.
 */
internal object PhoneMatchesVerifiedErrorDialog : (ErrorDialogBuilder) -> Unit {
    override fun invoke(builder: ErrorDialogBuilder) {
        builder.apply {
            setPrimaryMessageRes(R.string.reset_phone_err_phone_matches_verified_phone_title)
            setSecondaryMessageRes(R.string.reset_phone_err_phone_matches_verified_phone_msg)
            setImageRes(R.drawable.ic_error_generic)
            setPrimaryButtonTextRes(R.string.ok)
        }
    }
}
