// Stand-in for kotlinx.coroutines' BufferOverflow under its shortened name: the real enum.
package kn0

typealias e_2 = kotlinx.coroutines.channels.BufferOverflow
