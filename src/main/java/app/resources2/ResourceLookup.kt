/*
 * Contract for looking up a string by key; the result may be null.
 */
package app.resources2

interface ResourceLookup {
    fun getString(key: String): String?
}
