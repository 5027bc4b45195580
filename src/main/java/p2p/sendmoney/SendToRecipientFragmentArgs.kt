/*
 * Wraps one BankAccountDetails; fromBundle rebuilds it from the key details and throws
 * IllegalArgumentException when the key is absent or holds null.
 */
package p2p.sendmoney

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.galnobex.mpsdk.api.io.BankAccountDetails
import java.io.Serializable

/**
 * Navigation arguments of the send to recipient fragment.
 */
data class SendToRecipientFragmentArgs(
    val details: BankAccountDetails
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SendToRecipientFragmentArgs {
            // Set before reading so the Bundle can load the BankAccountDetails class when
            // unparcelling.
            bundle.classLoader = SendToRecipientFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("details")) {
                throw IllegalArgumentException("Required argument \"details\" is missing and does not have an android:defaultValue")
            }
            // Checked on every call before reading; it fails only if BankAccountDetails is neither
            // Parcelable nor Serializable.
            if (!Parcelable::class.java.isAssignableFrom(BankAccountDetails::class.java) &&
                !Serializable::class.java.isAssignableFrom(BankAccountDetails::class.java)
            ) {
                throw UnsupportedOperationException(
                    BankAccountDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A value of another type fails the cast with ClassCastException instead of reaching
            // the null error.
            return SendToRecipientFragmentArgs(
                details = bundle["details"] as BankAccountDetails?
                    ?: throw IllegalArgumentException("Argument \"details\" is marked as non-null but was passed a null value.")
            )
        }
    }
}
