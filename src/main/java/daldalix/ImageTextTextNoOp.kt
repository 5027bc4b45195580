/*
 * Callback for an image view and two text views that does nothing.
 */
package daldalix

import android.widget.ImageView
import android.widget.TextView

object ImageTextTextNoOp : Function3<ImageView, TextView, TextView, Unit> {
    override fun invoke(p1: ImageView, p2: TextView, p3: TextView) {
    }
}
