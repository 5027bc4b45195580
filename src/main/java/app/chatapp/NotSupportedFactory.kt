/*
 * Each invocation builds a fresh NotSupportedFragment whose arguments ask for a close button and
 * carry the feature type as its enum name string.
 */
package app.chatapp

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.galnobex.ui.payment.not_supported.NotSupportedFragment

class NotSupportedFactory(private val featureType: NotSupportedFragment.FeatureType) :
    () -> Fragment {
    override fun invoke(): Fragment {
        return NotSupportedFragment().apply {
            arguments = Bundle().apply {
                putBoolean("not-supported-show-close", true)
                putString(
                    "not-supported-feature-type",
                    featureType.name
                )
            }
        }
    }
}
