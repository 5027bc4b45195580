/*
 * Holds one process-wide LocaleListCache, created the first time the object is accessed.
 */
package locale.support

internal object LocaleCacheHolder {
    val instance = LocaleListCache()
}
