// Stand-in for kotlinx.coroutines' DistinctFlowImpl (what distinctUntilChanged() returns) under its shortened name.
package kotlinx.coroutines.flow

class u0_2<T>(upstream: Flow<T>) : Flow<T> by upstream.distinctUntilChanged()
