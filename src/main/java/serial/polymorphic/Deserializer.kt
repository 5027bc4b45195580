/*
 * Reads a value of type T from a Decoder, in the shape given by descriptor.
 */
package serial.polymorphic

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder

public interface Deserializer<T> {
    public fun deserialize(decoder: Decoder): T
    public val descriptor: SerialDescriptor
}
