// Stand-in for kotlinx.serialization's SerialDescriptor under its shortened name.
package pn0

typealias e_2 = kotlinx.serialization.descriptors.SerialDescriptor
