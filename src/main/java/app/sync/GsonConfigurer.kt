/*
 * Copies the Gson, which may be null, into a validator builder; GsonSchemaFactory substitutes a
 * default Gson when it is null.
 */
package app.sync

import com.google.gson.Gson
import json.schema.JsonValidatorBuilder

internal class GsonConfigurer(
  private val gson: Gson?
) : (JsonValidatorBuilder) -> Unit {

  override fun invoke(builder: JsonValidatorBuilder) {
    builder.gson = this@GsonConfigurer.gson
  }
}
