// Stand-in for kotlinx.coroutines' StateFlow (raw, as the lowered callers use it) under its shortened name.
package kotlinx.coroutines.flow

typealias u1_2 = StateFlow<*>
