package app.localize

/**
 * Token lookup: the Lokalise key first, then a string resource of the same name.
 */
class ReplacementLookup(private val resources: ReplacingResources) : (String?) -> String? {
    override fun invoke(key: String?): String? {
        // Look up the key directly
        val text = resources.getString(key)

            // Fall back to resolving the key as a string resource id
            ?: LazyStringLookup(key, resources).invoke()

        return text
    }
}
