/*
 * DataStore calls readFrom to load ConsentSettings and writeTo to save them, and falls back to
 * defaultValue while no file exists yet.
 */
package app.consent

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream

/** Reads and writes the app configuration proto (app_configuration_proto.proto) for DataStore. */
object ProtoSerializer : Serializer<ConsentSettings> {
    override val defaultValue: ConsentSettings = ConsentSettings.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): ConsentSettings {
        try {
            // DataStore reads its file through a FileInputStream.
            return ConsentSettings.parseFrom(input as FileInputStream)
        } catch (exception: InvalidProtocolBufferException) {
            // As a CorruptionException, the parse failure reaches DataStore's corruption handler,
            // if one is set, which can replace the data instead of failing every read.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: ConsentSettings, output: OutputStream) = t.writeTo(output)
}
