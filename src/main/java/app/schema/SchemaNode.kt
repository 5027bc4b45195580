package app.schema

import org.json.JSONObject

/** A node of a JSON schema: its value, its path in the schema and the location it was read from. */
interface SchemaNode {
    fun value(): Any?

    fun path(): String

    fun location(): String

    companion object {
        /** The node's value as org.json takes it (maps, lists and arrays wrapped). */
        @JvmStatic
        fun toJsonValue(node: SchemaNode): Any? = JSONObject.wrap(node.value())
    }
}
