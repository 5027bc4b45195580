// Stand-in for kotlinx.coroutines' CoroutineScope under its shortened name: the real interface.
package kotlinx.coroutines

typealias e0_2 = CoroutineScope
