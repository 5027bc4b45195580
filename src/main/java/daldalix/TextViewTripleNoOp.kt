/*
 * Callback taking three text views that ignores them all and returns.
 */
package daldalix

import android.widget.TextView

object TextViewTripleNoOp : Function3<TextView, TextView, TextView, Unit> {
    override fun invoke(p1: TextView, p2: TextView, p3: TextView) {
    }
}
