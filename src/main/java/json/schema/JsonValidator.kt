package json.schema

import com.google.gson.Gson

/** Checks JSON against a schema, reading values with its Gson. */
class JsonValidator(val gson: Gson, val jsonSchema: JsonSchema)
