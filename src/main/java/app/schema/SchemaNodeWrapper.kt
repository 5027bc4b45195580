package app.schema

/** Wraps a schema node so it can be handed on as one value. */
class SchemaNodeWrapper(val node: SchemaNode)
