// Stand-in for kotlinx.coroutines' SharingConfig (what shareIn/stateIn set up from the upstream) under its shortened name.
package uc

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow

class m_2(@JvmField val b: Int, @JvmField val c: CoroutineContext, @JvmField val d: BufferOverflow, @JvmField val a: Flow<*>)
