/*
 * Tells DataStore how to read and write a PromoResponse protobuf, using the default instance when
 * nothing has been stored yet.
 */
package data.proto.settings

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import app.promo.model.PromoResponse
import java.io.InputStream
import java.io.OutputStream

object ProfileSerializer : Serializer<PromoResponse> {
    override val defaultValue: PromoResponse = PromoResponse.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): PromoResponse {
        return try {
            PromoResponse.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Wrapping parse failures in CorruptionException lets DataStore treat the stored bytes
            // as corrupt rather than surfacing a raw protobuf error.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    /**
     * Writes the message in protobuf binary form directly to the stream DataStore supplies.
     */
    override suspend fun writeTo(t: PromoResponse, output: OutputStream) = t.writeTo(output)
}
