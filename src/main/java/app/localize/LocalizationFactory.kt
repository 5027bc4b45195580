/*
 * Chooses and builds the token-expanding Resources wrapper: the vector-compat variant when the
 * Lokalise SDK reports that mode, otherwise the plain one. One KeyNameReplacer, made on first use,
 * is shared by every wrapper, while each wrapper gets its own new CachedIdResolver.
 */
package app.localize

import android.content.Context
import android.content.res.Resources
import co.lokalise.android.sdk.LokaliseSDK
import java.util.regex.Pattern

object LocalizationFactory {

    /**
     * Group 1 captures the key name of one or more word characters, e.g. [%key_name:app_title%]
     * gives app_title.
     */
    val keyPattern = Pattern.compile("\\[%key_name:(\\w+)%]").toRegex()
    private val replacerLazy = lazy { KeyNameReplacer() }

    fun createResources(context: Context, resources: Resources): ReplacingResources {
        return ReplacingResources(
            context.applicationContext,
            resources,
            replacerLazy.value,
            CachedIdResolver(context)
        )
    }

    fun wrapResources(context: Context, resources: Resources): Resources {
        return if (LokaliseSDK.getVectorCompatMode()) {
            CompatReplacingResources(
                context.applicationContext,
                resources,
                replacerLazy.value,
                CachedIdResolver(context)
            )
        } else {
            createResources(context, resources)
        }
    }
}
