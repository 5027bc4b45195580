// Stand-in for an In-App Messaging lambda class under its shortened name: kind 0 logs whether the event's campaign was already shown.
package app.callbacks2

import android.util.Log

class h0_2(private val event: hh.c_2, private val kind: Int) : ij0.e_2<Any?> {
    override fun accept(t: Any?) {
        Log.i("FIAM.Headless", "Already impressed campaign ${event.I().C() ?: event.D().C()} ? : $t")
    }
}
