/*
 * Converts a Gson JSON object into an org.json object by writing it out as text and parsing that
 * text again.
 */
package com.galnobex.gson.common.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import org.json.JSONObject as b_2

class JSONObjectDeserializer : JsonDeserializer<Any?>{
  override fun deserialize(json: JsonElement, type: Type?, context: JsonDeserializationContext?): Any? {
    // getAsJsonObject throws when the element is not an object.
    return b_2(json.getAsJsonObject().toString())
  }
}
