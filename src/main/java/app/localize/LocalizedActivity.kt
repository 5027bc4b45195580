/*
 * Base activity that routes its context and resources through Lokalise and token expansion.
 * attachBaseContext checks vector-compat mode and updates the SDK context before wrapping the base
 * in LocalizedContext, so wrapResources later sees that mode already set. getResources wraps the
 * inherited resources once, keeps them as they are when they are already Lokalise resources, and
 * caches the result.
 */
package app.localize

import android.content.Context
import android.content.res.Resources
import androidx.appcompat.app.AppCompatActivity
import co.lokalise.android.sdk.LokaliseResources
import co.lokalise.android.sdk.LokaliseResourcesVectorCompat
import co.lokalise.android.sdk.LokaliseSDK

abstract class LocalizedActivity : AppCompatActivity() {

    /**
     * Set on the first getResources call; the isInitialized check makes later calls return it
     * directly.
     */
    private lateinit var resources: Resources

    override fun attachBaseContext(newBase: Context) {
        LokaliseSDK.checkForVectorCompat()

        LokaliseSDK.getInstance(newBase).updateContext(newBase)

        super.attachBaseContext(LocalizedContext(newBase))
    }

    override fun getResources(): Resources {
        if (!::resources.isInitialized) {
            val superResources = super.getResources()

            // Keeping existing Lokalise resources avoids wrapping them a second time.
            return if (superResources is LokaliseResources || superResources is LokaliseResourcesVectorCompat) {
                // Already Lokalise resources, so use them as-is
                resources = superResources
                resources
            } else {
                resources = LocalizationFactory.wrapResources(this, superResources)
                resources
            }
        }
        return resources
    }
}
