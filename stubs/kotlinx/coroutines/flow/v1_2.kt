// Stand-in for kotlinx.coroutines' MutableStateFlow under its shortened name.
package kotlinx.coroutines.flow

typealias v1_2<T> = MutableStateFlow<T>
