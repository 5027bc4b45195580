/*
 * Writes a T to an Encoder; because T is declared "in", a Serializer<Any> can serve as a
 * Serializer<String>.
 */
package serial.polymorphic

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

public interface Serializer<in T> {
    public fun serialize(encoder: Encoder, value: T)
    public val descriptor: SerialDescriptor
}
