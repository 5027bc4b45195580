/*
 * Reads and writes BigDecimal values for Gson. Writing emits the number's text as a raw JSON
 * value, and reading takes the token's text, turning text that will not parse into zero.
 */
package com.galnobex.network.gson.adapters.bigdecimal

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.math.BigDecimal

internal class BigDecimalTypeAdapter : TypeAdapter<BigDecimal>() {
    override fun write(
        outObject: JsonWriter,
        value: BigDecimal
    ) {
        outObject.jsonValue(value.toString())
    }

    override fun read(inObject: JsonReader): BigDecimal {
        return try {
            val bd = inObject.nextString()?.let(::BigDecimal)
            bd ?: BigDecimal.ZERO
        } catch (ignored: NumberFormatException) {
            BigDecimal.ZERO
        }
    }
}
