/*
 * Keeps those properties both fully qualified and as bare names.
 */
package overrides

/**
 * The built-in properties whose JVM getters have special names.
 */
object BuiltinOverrides {
    val memberFqNames: Set<String> = setOf(
        "kotlin.Enum.name", "kotlin.Enum.ordinal", "kotlin.collections.Collection.size",
        "kotlin.collections.Map.size", "kotlin.CharSequence.length", "kotlin.collections.Map.keys",
        "kotlin.collections.Map.values", "kotlin.collections.Map.entries"
    )

    /**
     * Keeps the text after the last dot, so kotlin.Enum.name gives name; the two size entries
     * merge, leaving seven names.
     */
    val memberNames: Set<String> = memberFqNames.map { it.substringAfterLast('.') }.toSet()
}
