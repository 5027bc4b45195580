// Stand-in for an In-App Messaging lambda class under its shortened name: kind 1 logs a failed impression-store read.
package app.callbacks2

import android.util.Log

class e0_2(private val kind: Int) : ij0.e_2<Throwable> {
    override fun accept(t: Throwable) {
        Log.e("FIAM.Headless", "Impression store read fail: " + t.message)
    }
}
