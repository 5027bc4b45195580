package network

import com.galnobex.communication.network.gson.APIErrorCodesAnnotatedAdapterFactory
import com.galnobex.communication.network.gson.CommonAPIErrorTypeAdapterFactory
import com.galnobex.communication.network.gson.InvalidAttributesBodyUnwrapTypeAdapterFactory
import com.galnobex.communication.network.gson.PhyreNetworkErrorAdapterFactory
import com.galnobex.communication.network.gson.UnionDomainAPIErrorTypeAdapterFactory
import com.galnobex.gson.common.deserializer.ISOLocalDateDeserializer
import com.galnobex.gson.common.deserializer.ISOLocalDateTimeDeserializer
import com.galnobex.gson.common.deserializer.ISOZonedDateTimeDeserializer
import com.galnobex.gson.common.deserializer.ISOLocalDateSerializer
import com.galnobex.gson.common.deserializer.ISOLocalDateTimeSerializer
import com.galnobex.gson.common.deserializer.ZoneIdSerializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

/** The Gson the API clients read answers with: error bodies become ApiError values through these factories. */
fun networkGson(): Gson = GsonBuilder()
    .registerTypeAdapterFactory(PhyreNetworkErrorAdapterFactory())
    .registerTypeAdapterFactory(CommonAPIErrorTypeAdapterFactory())
    .registerTypeAdapterFactory(ApiErrorAdapterFactoryProvider())
    .registerTypeAdapterFactory(UnionDomainAPIErrorTypeAdapterFactory())
    .registerTypeAdapterFactory(APIErrorCodesAnnotatedAdapterFactory())
    .registerTypeAdapterFactory(InvalidAttributesBodyUnwrapTypeAdapterFactory())
    .registerTypeAdapter(ZonedDateTime::class.java, ISOZonedDateTimeDeserializer())
    .registerTypeAdapter(LocalDate::class.java, ISOLocalDateDeserializer())
    .registerTypeAdapter(LocalDateTime::class.java, ISOLocalDateTimeDeserializer())
    // Request bodies carry local date-times as ISO text, the form the deserializer reads back.
    .registerTypeAdapter(LocalDateTime::class.java, ISOLocalDateTimeSerializer())
    .registerTypeAdapter(LocalDate::class.java, ISOLocalDateSerializer())
    .registerTypeHierarchyAdapter(ZoneId::class.java, ZoneIdSerializer())
    .create()
