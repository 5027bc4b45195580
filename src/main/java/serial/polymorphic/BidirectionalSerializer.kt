/*
 * Joins serializing and deserializing of one type behind a single descriptor.
 */
package serial.polymorphic

import kotlinx.serialization.descriptors.SerialDescriptor

public interface BidirectionalSerializer<T> : Serializer<T>, Deserializer<T> {
    override val descriptor: SerialDescriptor
}
