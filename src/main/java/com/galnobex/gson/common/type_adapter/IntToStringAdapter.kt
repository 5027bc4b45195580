/*
 * Bridges a JSON number and a String property: reading turns the next integer into its decimal
 * text, and writing parses the text back into an integer.
 */
package com.galnobex.gson.common.type_adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.IOException

internal class IntToStringAdapter : TypeAdapter<String?>() {
    @Throws(IOException::class)
    override fun read(input: JsonReader): String? {
        return input.nextInt().toString()
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: String?) {
        out.value(value?.toInt())
    }
}
