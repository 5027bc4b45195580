/*
 * DataStore serializer for the KeyPairProvider protobuf message. Reads parse the stream, writes
 * emit the message, and DataStore uses the default instance when nothing has been stored yet.
 */
package app.settings

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream
import androidx.datastore.core.Serializer as l_2

object SettingsSerializer : l_2<KeyPairProvider> {

    override val defaultValue: KeyPairProvider = KeyPairProvider.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): KeyPairProvider =
        try {
            KeyPairProvider.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Wrapping the failure in CorruptionException lets DataStore treat the file as
            // corrupt, for example by running a configured corruption handler, instead of
            // surfacing a protobuf parsing error.
            throw CorruptionException("Cannot read proto.", exception)
        }

    override suspend fun writeTo(t: KeyPairProvider, output: OutputStream) = t.writeTo(output)
}
