/*
 * Gson serializer that writes a ZoneId as its ID string, or JSON null when the value is null.
 */
package com.galnobex.gson.common.deserializer

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.ZoneId

class ZoneIdSerializer : JsonSerializer<Any?>{
  override fun serialize(src: Any?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
    // A src that is not a ZoneId throws on this cast instead of being written.
    return (src as ZoneId?)?.let { zoneId ->
      zoneId.getId()?.let { id -> JsonPrimitive(id) }
    } ?: JsonNull.INSTANCE
  }
}
