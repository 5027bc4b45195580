/*
 * Maps a resource name and type to an integer id; the enum's value is the type name that
 * CachedIdResolver passes to getIdentifier.
 */
package app.localize

interface ResourceIdResolver {
    fun resolveId(resId: String, type: ResourceType): Int
    enum class ResourceType(private val value: String) {
        DRAWABLE("drawable"),
        STRING("string");

        fun getValue(): String {
            return value
        }
    }
}
