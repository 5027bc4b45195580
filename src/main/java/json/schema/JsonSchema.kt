package json.schema

/** A JSON schema that answers are checked against. */
class JsonSchema
