package jsonutil

import org.json.JSONArray

/** The array's strings as a set, empty for a missing array; lower-cased when asked. */
fun JSONArray?.toStringSet(lowercase: Boolean): Set<String> {
    if (this == null) return emptySet()
    return (0 until length()).mapTo(LinkedHashSet()) { i -> optString(i).let { if (lowercase) it.lowercase() else it } }
}
