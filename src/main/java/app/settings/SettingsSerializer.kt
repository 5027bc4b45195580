package app.settings

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.FileInputStream
import p4.l_2
import p4.p_2

object SettingsSerializer : l_2<KeyPairProvider> {

    override val a: KeyPairProvider = KeyPairProvider.getDefaultInstance()

    /**
     * Rewrapping as CorruptionException lets DataStore's corruption handling apply instead of a
     * plain parse failure.
     */
    override fun b(stream: FileInputStream): KeyPairProvider =
        try {
            KeyPairProvider.parseFrom(stream)
        } catch (exception: InvalidProtocolBufferException) {
            throw CorruptionException("Cannot read proto.", exception)
        }

    override fun c(t: KeyPairProvider, output: p_2.b_2) = t.writeTo(output)
}
