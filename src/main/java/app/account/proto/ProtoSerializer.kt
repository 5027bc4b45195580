/*
 * Reads and writes a UserProfile protobuf for DataStore. An empty store yields the default
 * instance, and bytes that fail to parse surface as a CorruptionException.
 */
package app.account.proto

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object ProtoSerializer : Serializer<UserProfile> {
    private val defaultInstance = UserProfile.getDefaultInstance()

    override val defaultValue: UserProfile = defaultInstance

    override suspend fun readFrom(input: InputStream): UserProfile {
        try {
            return UserProfile.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Rewrapping lets DataStore route the failure to its corruption handler, if one is
            // configured.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(
        t: UserProfile,
        output: OutputStream,
    ) = t.writeTo(output)
}
