/*
 * Gson deserializer that ignores its input and returns Unit for any element, including null.
 */
package com.galnobex.gson.common.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class UnitDeserializer : JsonDeserializer<Any?> {

  override fun deserialize(json: JsonElement?, type: Type?, context:  JsonDeserializationContext?): Any? {
    return Unit
  }

}
