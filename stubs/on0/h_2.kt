// Stand-in for kotlinx.serialization's SerializationStrategy under its shortened name.
package on0

typealias h_2<T> = kotlinx.serialization.SerializationStrategy<T>
