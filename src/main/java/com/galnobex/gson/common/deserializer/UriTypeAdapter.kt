/*
 * Gson type adapter that maps Android Uri values to and from JSON strings, reading and writing
 * null for a missing Uri.
 */
package com.galnobex.gson.common.deserializer

import android.net.Uri
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class UriTypeAdapter : TypeAdapter<Any?>() {
  override fun read(input: JsonReader): Uri? {
    // A JSON null must be consumed with nextNull before returning, or the reader would stay on
    // that token.
    if (input.peek() == JsonToken.NULL) {
      input.nextNull()
      return null
    }
    return input.nextString()?.let{
      Uri.parse(it)
    }
  }
  override fun write(out: JsonWriter, uri: Any?) {
    val cast = uri as Uri?
    out.value(cast?.toString())
  }
}
