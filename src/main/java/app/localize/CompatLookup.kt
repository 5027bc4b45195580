package app.localize

/**
 * Token lookup for the compat wrapper: the Lokalise key first, then a string resource name.
 */
class CompatLookup(private val resources: CompatReplacingResources) : (String?) -> String? {
    override fun invoke(key: String?): String? {
        // Look up the key directly
        val text = resources.getString(key)

            // Fall back to resolving the key as a string resource id
            ?: CompatLazyStringLookup(key, resources).invoke()

        return text
    }
}
