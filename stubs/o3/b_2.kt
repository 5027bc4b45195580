// Stand-in for concurrent-futures' CallbackToFutureAdapter under its shortened name: a_2 is its Completer (final, its constructor package-private), holding the real one.
package o3

import androidx.concurrent.futures.CallbackToFutureAdapter

object b_2 {
    class a_2<T>(@JvmField val completer: CallbackToFutureAdapter.Completer<T>)
}
