/*
 * Gson adapter that turns a Base64-encoded JSON string value into readable text.
 */
package com.galnobex.security.device_eligibility.data.network.contract

import android.util.Base64
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.nio.charset.StandardCharsets

internal class TermsAndCondsAssetAdapter : TypeAdapter<String>() {
    override fun write(out: JsonWriter?, value: String?) {
    }

    override fun read(input: JsonReader): String {
        val encodedString = input.nextString()
        // DEFAULT flags accept line breaks, and malformed input makes decode throw
        // IllegalArgumentException.
        val bytes = Base64.decode(encodedString.toByteArray(), Base64.DEFAULT)
        // Decoded bytes are read as UTF-8 whatever the platform charset is.
        return String(bytes, StandardCharsets.UTF_8)
    }
}
