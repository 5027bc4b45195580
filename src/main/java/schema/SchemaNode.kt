package schema

/** A node of a loaded schema; a [Loader] makes one when it is first asked for. */
interface SchemaNode {
    fun interface Loader {
        fun load(): Any?
    }
}
