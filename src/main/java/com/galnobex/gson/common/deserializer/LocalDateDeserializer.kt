/*
 * Gson deserializer that reads a LocalDate using LocalDate.parse's default ISO_LOCAL_DATE format,
 * so only plain date strings succeed, and null input gives null.
 */
package com.galnobex.gson.common.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.time.LocalDate

class LocalDateDeserializer : JsonDeserializer<Any?> {
  override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): Any? {
    return json?.asString?.let { dateTimeString ->
      LocalDate.parse(dateTimeString)
    }
  }
}
