// Stand-in for kotlinx.coroutines' CoroutineStart under its shortened name: the real enum.
package kotlinx.coroutines

typealias f0_2 = CoroutineStart
