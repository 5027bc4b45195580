// Stand-in for the flow kotlinx.coroutines' onEach returns, under its shortened name: action first, then the upstream.
package kotlinx.coroutines.flow

class v0_2<T>(action: suspend (T) -> Unit, upstream: Flow<T>) : Flow<T> by upstream.onEach(action)
