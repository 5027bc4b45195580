// Stand-in for kotlinx.coroutines' SharedFlow under its shortened name.
package kotlinx.coroutines.flow

typealias i1_2<T> = SharedFlow<T>
