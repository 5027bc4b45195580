/*
 * Reads the subscriptionId navigation argument from a Bundle. fromBundle throws
 * IllegalArgumentException when the key is absent or when its string is null.
 */
package app.obtatro

import android.os.Bundle
import androidx.navigation.NavArgs
import com.galnobex.transactions.domain.model.PreferencesFlowMapper

data class ObtaTroSubscriptionFragmentArgs(
    val subscriptionId: String) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ObtaTroSubscriptionFragmentArgs {
            // The presence check uses PreferencesFlowMapper.hasBundleKey with this class and the
            // key name, and a missing key goes to the else branch.
            return if (PreferencesFlowMapper.hasBundleKey(bundle, "bundle", ObtaTroSubscriptionFragmentArgs::class.java, "subscriptionId")) {
                val subscriptionId = bundle.getString("subscriptionId")
                // A key that is present but holds null is rejected with its own message, apart
                // from the missing-key case.
                if (subscriptionId == null) {
                    throw IllegalArgumentException("Argument \"subscriptionId\" is marked as non-null but was passed a null value.")
                }
                ObtaTroSubscriptionFragmentArgs(subscriptionId)
            } else {
                throw IllegalArgumentException("Required argument \"subscriptionId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
