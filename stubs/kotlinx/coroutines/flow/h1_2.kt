// Stand-in for kotlinx.coroutines' MutableStateFlow (as the subtype of g1_2) under its shortened name.
package kotlinx.coroutines.flow

typealias h1_2<T> = MutableStateFlow<T>
