/*
 * Navigation arguments for the provider chooser, rebuilt from a Bundle that must hold a "query"
 * key.
 */
package app.velrenix.provider

import android.os.Bundle
import androidx.navigation.NavArgs
import com.galnobex.transactions.domain.model.PreferencesFlowMapper

data class ChooseUtilityBillProviderFragmentArgs(val query: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChooseUtilityBillProviderFragmentArgs {
            // Only when this check passes is query read; getString may still yield null, which the
            // nullable field accepts. Otherwise a required-argument error is thrown.
            if (PreferencesFlowMapper.hasBundleKey(bundle, "bundle", ChooseUtilityBillProviderFragmentArgs::class.java, "query")) {
                return ChooseUtilityBillProviderFragmentArgs(bundle.getString("query"))
            }
            throw IllegalArgumentException("Required argument \"query\" is missing and does not have an android:defaultValue")
        }
    }
}
