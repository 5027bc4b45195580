// Stand-in for Timber under its shortened name (Timber is not on the class path): the Forest logs through android.util.Log.
package dp0

import android.util.Log

class a_2 {
    companion object a {
        private const val TAG = "App"

        fun b(message: String) { Log.d(TAG, message) }

        fun c(message: String) { Log.e(TAG, message) }

        fun d(t: Throwable) { Log.e(TAG, t.message, t) }

        fun f(message: String) { Log.i(TAG, message) }

        fun g(message: String) { Log.v(TAG, message) }

        fun h(message: String) { Log.w(TAG, message) }
    }
}
