// Stand-in for kotlinx.coroutines' MutableSharedFlow under its shortened name.
package kotlinx.coroutines.flow

typealias g1_2<T> = MutableSharedFlow<T>
