package json.schema

import com.google.gson.Gson

/** Gathers what a JsonValidator is built with; a null Gson means the default one. */
class JsonValidatorBuilder(val jsonSchema: JsonSchema) {
    var gson: Gson? = null
}
