// Stand-in for kotlinx.coroutines' Flow (raw, as the lowered callers use it) under its shortened name.
package kotlinx.coroutines.flow

typealias f_2 = Flow<Any?>
