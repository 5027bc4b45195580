/*
 * Context wrapper whose getResources returns LocalizationFactory's wrapper around the base
 * context's resources, built on the first call and reused afterwards.
 */
package app.localize

import android.content.Context
import android.content.res.Resources
import co.lokalise.android.sdk.core.LokaliseContextWrapper

class LocalizedContext(base: Context) : LokaliseContextWrapper(base) {

    private val baseContext = base
    private val resourcesLazy = lazy {
        val appContext = applicationContext
        val resources = baseContext.resources
        LocalizationFactory.wrapResources(appContext, resources)
    }

    override fun getResources(): Resources {
        return resourcesLazy.value
    }
}
