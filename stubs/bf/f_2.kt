// Stand-in for Firebase Crashlytics under its shortened name (not on the class path): a is getInstance, b is log, c is recordException; both go to android.util.Log.
package bf

import android.util.Log

class f_2 private constructor() {
    fun b(message: String) {
        Log.i(TAG, message)
    }

    fun c(throwable: Throwable) {
        Log.e(TAG, "non-fatal", throwable)
    }

    companion object {
        private const val TAG = "Crashlytics"
        private val instance = f_2()

        @JvmStatic
        fun a(): f_2 = instance
    }
}
