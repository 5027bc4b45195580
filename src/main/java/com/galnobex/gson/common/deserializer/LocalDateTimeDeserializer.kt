/*
 * Gson deserializer that reads a LocalDateTime with the default ISO_LOCAL_DATE_TIME format, so a
 * string with an offset or with only a date fails, and null gives null.
 */
package com.galnobex.gson.common.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.time.LocalDateTime

class LocalDateTimeDeserializer : JsonDeserializer<Any?> {
  override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): Any? {
    return json?.asString?.let { dateTimeString ->
      LocalDateTime.parse(dateTimeString)
    }
  }
}
