// Stand-in for the flow kotlinx.coroutines' Array.asFlow returns, under its shortened name.
package kotlinx.coroutines.flow

class h_2<T>(array: Array<T>) : Flow<T> by array.asFlow()
