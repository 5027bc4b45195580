/*
 * DataStore serializer for the summary proto. Reads parse the stream with the default instance's
 * parser. A malformed stream is rethrown as CorruptionException, the error DataStore's corruption
 * handling looks for. Writes put the message straight into the output stream.
 */
package velrenix

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import app.billing2.UtilityBillSummary
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

/** Reads and writes the utility bills summary proto; an empty store reads as the default summary. */
object VelreNixSerializer : Serializer<UtilityBillSummary> {
    override val defaultValue: UtilityBillSummary = UtilityBillSummary.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): UtilityBillSummary =
        try {
            defaultValue.parserForType.parseFrom(input)
        } catch (e: InvalidProtocolBufferException) {
            throw CorruptionException("Cannot read proto.", e)
        }

    override suspend fun writeTo(t: UtilityBillSummary, output: OutputStream) = t.writeTo(output)
}
