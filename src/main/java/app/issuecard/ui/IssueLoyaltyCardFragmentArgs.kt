/*
 * Reads the navigation arguments of the issue-card screen from a Bundle. It requires a non-null
 * templateId and a templateName key whose value may be null. Any missing or invalid argument fails
 * with IllegalArgumentException instead of producing a partial object.
 */
package app.issuecard.ui

import android.os.Bundle
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import androidx.navigation.NavArgs

data class IssueLoyaltyCardFragmentArgs(val templateId: String, val templateName: String?) :
    NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IssueLoyaltyCardFragmentArgs {
            val bundle_ = bundle
            // The presence of templateId is checked through PreferencesFlowMapper.hasBundleKey
            // rather than containsKey. If the key is reported present but holds null, the call
            // still throws.
            val templateId_ =
                if (PreferencesFlowMapper.hasBundleKey(
                        bundle_,
                        "bundle",
                        IssueLoyaltyCardFragmentArgs::class.java,
                        "templateId"
                    )
                ) {
                    bundle_.getString("templateId")
                        ?: throw IllegalArgumentException("Argument \"templateId\" is marked as non-null but was passed a null value.")
                } else {
                    throw IllegalArgumentException("Required argument \"templateId\" is missing and does not have an android:defaultValue")
                }
            // A bundle with templateName mapped to null yields templateName = null, while a bundle
            // lacking the key throws.
            val templateName_ =
                if (bundle_.containsKey("templateName")) {
                    bundle_.getString("templateName")
                } else {
                    throw IllegalArgumentException("Required argument \"templateName\" is missing and does not have an android:defaultValue")
                }
            val `this` = IssueLoyaltyCardFragmentArgs(templateId_, templateName_)
            return `this`
        }
    }
}
