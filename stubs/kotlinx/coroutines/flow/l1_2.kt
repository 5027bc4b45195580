// Stand-in for kotlinx.coroutines' StateFlow under its shortened name.
package kotlinx.coroutines.flow

typealias l1_2<T> = StateFlow<T>
