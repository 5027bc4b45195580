package serial.polymorphic

/**
 * A provider of string format that could serialize the instances of [T] as a [String] and deserialize them back.
 */
interface StringFormat : SchemaProvider {
    /**
     * Serializes the given [value] to the [String] using given [serializer].
     */
    public fun <T> encodeToString(serializer: Serializer<T>, value: T): String

    /**
     * Deserializes the given [string] to the value of type [T] using given [deserializer].
     */
    public fun <T> decodeFromString(deserializer: Deserializer<T>, string: String): T
}
