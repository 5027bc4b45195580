package app.billing2

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

/**
 * Reads and writes the services summary proto of the services data store; an empty store reads as
 * the default summary.
 */
class ProtoSerializers : Serializer<AccountSummary> {
    companion object {
        @JvmField
        val instance = ProtoSerializers()
    }

    override val defaultValue: AccountSummary = AccountSummary.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): AccountSummary =
        try {
            defaultValue.parserForType.parseFrom(input)
        } catch (e: InvalidProtocolBufferException) {
            throw CorruptionException("Cannot read proto.", e)
        }

    override suspend fun writeTo(t: AccountSummary, output: OutputStream) = t.writeTo(output)
}
