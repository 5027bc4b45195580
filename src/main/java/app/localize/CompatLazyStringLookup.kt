/*
 * Returns the string resource named by the key through the resources' id resolver, or null for a
 * null key or an unresolved name.
 */
package app.localize

class CompatLazyStringLookup(
    private val key: String?,
    private val resources: CompatReplacingResources
) : () -> String? {
    override fun invoke(): String? {
        return key?.let {
            val resId = resources.idResolver.resolveId(key, ResourceIdResolver.ResourceType.STRING)
            if (resId == -1) null else resources.getString(resId)
        }
    }
}
