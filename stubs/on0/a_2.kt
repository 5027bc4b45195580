// Stand-in for kotlinx.serialization's DeserializationStrategy under its shortened name.
package on0

typealias a_2<T> = kotlinx.serialization.DeserializationStrategy<T>
