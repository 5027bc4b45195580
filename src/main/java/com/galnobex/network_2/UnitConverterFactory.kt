package com.galnobex.network_2

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * A [Converter.Factory] to recognize the Unit type. The response body is closed without being read.
 */
object UnitConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<okhttp3.ResponseBody, *>? {
        // Only Unit is claimed. Null hands every other type to later factories such as Gson.
        return if (type == Unit::class.java) UnitConverter else null
    }

    object UnitConverter : Converter<okhttp3.ResponseBody, Unit> {

        override fun convert(value: okhttp3.ResponseBody) {
            // Closing releases the connection for reuse. Any body content is discarded.
            value.close()
        }
    }
}
