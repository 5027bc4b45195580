package overrides

/**
 * The built-in properties whose JVM getters have special names.
 */
object BuiltinOverrides {
    val memberFqNames: Set<String> = setOf(
        "kotlin.Enum.name", "kotlin.Enum.ordinal", "kotlin.Collection.size", "kotlin.Map.size",
        "kotlin.CharSequence.length", "kotlin.Map.keys", "kotlin.Map.values", "kotlin.Map.entries",
        "kotlin.Map.Entry.key", "kotlin.Map.Entry.value"
    )

    val memberNames: Set<String> = memberFqNames.map { it.substringAfterLast('.') }.toSet()
}
