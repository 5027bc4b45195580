/*
 * Builds a JsonValidator for a schema. The builder receives the optional Gson through
 * GsonConfigurer, a default Gson is used when that value is null, and the validator's Gson also
 * gets a deserializer for JSONObject.
 */
package app.sync

import com.google.gson.Gson
import com.galnobex.gson.common.deserializer.JSONObjectDeserializer
import json.schema.JsonSchema
import json.schema.JsonValidator
import json.schema.JsonValidatorBuilder
import org.json.JSONObject

class GsonSchemaFactory(
  private val gson: Gson?
) : (JsonSchema) -> JsonValidator {

  override fun invoke(schema: JsonSchema): JsonValidator {
    val configurer = GsonConfigurer(gson)
    val builder = JsonValidatorBuilder(schema)
    configurer(builder)
    // newBuilder starts from a copy of the existing configuration, so the Gson passed in is not
    // modified.
    val configuredGson = (builder.gson ?: Gson())
      .newBuilder()
      .registerTypeAdapter(JSONObject::class.java, JSONObjectDeserializer())
      .create()
    return JsonValidator(configuredGson, builder.jsonSchema)
  }
}
