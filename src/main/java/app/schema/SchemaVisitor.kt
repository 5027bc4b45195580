package app.schema

/** Visits a schema's nodes one key at a time. */
interface SchemaVisitor {
    fun visit(key: String, schema: SchemaNode)
}
