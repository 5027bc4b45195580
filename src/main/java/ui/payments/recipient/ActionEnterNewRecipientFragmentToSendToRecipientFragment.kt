/*
 * Navigation direction that carries a BankAccountDetails from the new-recipient screen to the send
 * screen. The direction exposes actionId for navigation, and each read of arguments builds a fresh
 * Bundle under the key "details". That Bundle uses Parcelable if the type implements it, otherwise
 * Serializable, and throws UnsupportedOperationException if neither applies.
 */
package ui.payments.recipient

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.galnobex.R
import com.galnobex.mpsdk.api.io.BankAccountDetails
import java.io.Serializable

data class ActionEnterNewRecipientFragmentToSendToRecipientFragment(val details: BankAccountDetails) : NavDirections {
    override val actionId: Int = R.id.action_enterNewRecipientFragment_to_sendToRecipientFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(BankAccountDetails::class.java)) {
                result.putParcelable("details", details as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(BankAccountDetails::class.java)) {
                result.putSerializable("details", details as Serializable)
            } else {
                throw UnsupportedOperationException(BankAccountDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
