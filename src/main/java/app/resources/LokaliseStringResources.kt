/*
 * Looks up strings, plurals, booleans and drawable ids through Lokalise, with fallbacks for keys.
 * An integer id of -1 short-circuits to an empty string. A key lookup tries Lokalise first, then
 * each ResourceLookup in the registry, then an id resolved by name. Formatting that throws is
 * logged and replaced by R.string.empty.
 */
package app.resources

import android.content.res.Resources
import app.localize.ReplacingResources
import app.localize.ResourceIdResolver
import app.resources2.Registry
import bf.f_2
import co.lokalise.android.sdk.LokaliseResources
import com.galnobex.R
import logging.a_2

class LokaliseStringResources(
    replacingResources: ReplacingResources,
    private val localDynamicKeyManager: Registry,
    private val resIdResolver: ResourceIdResolver
) : ResourceProvider {

    /**
     * The assignment compiles only because ReplacingResources is a LokaliseResources subtype.
     */
    private val lokaliseResources: LokaliseResources = replacingResources
    /**
     * Matches tokens such as %s or %1$d; text without one is never formatted.
     */
    private val placeholderPattern = Regex("(%[cdefiosux]|%\\d\\$[cdefiosux])")
    override fun getBoolean(resId: Int): Boolean =
        lokaliseResources.getBoolean(resId)

    override fun getDrawableId(resId: String): Int {
        return resIdResolver.resolveId(resId, ResourceIdResolver.ResourceType.DRAWABLE)
    }

    override fun getQuantityString(
        resId: Int, quantity: Int, vararg arguments: Any?
    ): String {
        // -1 marks an absent resource and yields "" without calling Lokalise.
        if (resId == -1) return ""
        return lokaliseResources.getQuantityString(
            resId, quantity, *arguments
        )
    }

    override fun getString(resId: Int): String {
        if (resId == -1) return ""
        return lokaliseResources.getString(resId)
    }

    override fun getString(resId: Int, vararg arguments: Any?): String {
        if (resId == -1) return ""
        var stringResource: String = getString(resId)
        // "Hello %s" is formatted with the arguments; "Hello" is returned unchanged and the
        // arguments are ignored.
        if (placeholderPattern.containsMatchIn(stringResource))
            stringResource =
                try {
                    lokaliseResources.getString(
                        resId, *arguments
                    )
                } catch (e: Exception) {
                    // Any exception from formatting, such as an argument of the wrong type, is
                    // passed with the raw text to f_2 and a_2, and the result becomes
                    // R.string.empty.
                    f_2.a()
                        .b("Lokalise issue for value: $stringResource")
                    f_2.a().c(e)
                    a_2.a.d(e)
                    getString(R.string.empty)
                }

        return stringResource
    }

    override fun getString(key: String): String? {
        // Only NotFoundException becomes null here; any other exception propagates to the caller.
        var localizedValue: String? = try {
            lokaliseResources.getString(key)
        } catch (e: Resources.NotFoundException) {
            f_2.a().c(e)
            a_2.a.a(e)
            null
        }
        if (localizedValue != null) return localizedValue

        // Each registry item is cast to ResourceLookup, and the first non-null answer wins. An
        // item of another type throws.
        localizedValue = localDynamicKeyManager.items.asSequence()
            .map { (it as app.resources2.ResourceLookup).getString(key) }
            .firstOrNull { s -> s != null }
        if (localizedValue != null) return localizedValue

        // A resolved id of 0 means no resource has that name, so the result is null.
        return resIdResolver.resolveId(key, ResourceIdResolver.ResourceType.STRING)
            .takeIf { it != 0 }
            ?.let { resourceId ->
                if (resourceId == 0) null else getResourceValueOrNull(resourceId)
            }
    }

    override fun getString(
        key: String, vararg arguments: Any?
    ): String? {
        // This overload treats -1 from the resolver as not found, unlike getString(key), which
        // tests for 0.
        val resourceId = resIdResolver.resolveId(
            key, ResourceIdResolver.ResourceType.STRING
        )
        if (resourceId == -1) return getLokaliseStringOrNullIfNotFound(
            key, *arguments
        )
        // Known ids go through the integer overload, so the placeholder check and the formatting
        // fallback apply.
        return getString(resourceId, *arguments)
    }

    /**
     * Formats the key directly in Lokalise. A missing key is logged only through a_2 and gives
     * null.
     */
    private fun getLokaliseStringOrNullIfNotFound(
        key: String, vararg arguments: Any?
    ): String? {
        try {
            return lokaliseResources.getString(
                key, *arguments
            )
        } catch (e: Resources.NotFoundException) {
            a_2.a.a(e)
        }

        return null
    }

    /**
     * Used as the last fallback of getString(key). A missing id is logged and gives null.
     */
    private fun getResourceValueOrNull(resourceId: Int): String? {
        try {
            return lokaliseResources.getString(resourceId)
        } catch (e: Resources.NotFoundException) {
            f_2.a().c(e)
            a_2.a.a(e)
        }
        return null
    }
}
