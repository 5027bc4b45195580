/*
 * Counterpart of CompatLazyStringLookup for ReplacingResources: a null key or a name resolving to
 * -1 gives null, otherwise the expanded string resource.
 */
package app.localize

import app.localize.ResourceIdResolver.ResourceType

class LazyStringLookup(private val key: String?, private val resources: ReplacingResources) : () -> String? {
    override fun invoke(): String? {
        return key?.run {
            val resId = resources.idResolver.resolveId(this, ResourceType.STRING)
            if (resId == -1) null else resources.getString(resId)
        }
    }
}
