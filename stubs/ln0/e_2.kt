// Stand-in for kotlinx.coroutines' ChannelFlow under its shortened name: the real class; a is its context, b its capacity, c its onBufferOverflow, i() dropChannelOperators().
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package ln0

import kotlinx.coroutines.flow.internal.ChannelFlow

typealias e_2 = ChannelFlow<*>

val ChannelFlow<*>.a get() = context
val ChannelFlow<*>.b get() = capacity
val ChannelFlow<*>.c get() = onBufferOverflow
fun ChannelFlow<*>.i() = dropChannelOperators()
