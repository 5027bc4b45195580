// Stand-in for the descriptor type kotlinx.serialization's inline-element calls take, under its shortened name.
package rn0

typealias x0_2 = kotlinx.serialization.descriptors.SerialDescriptor
