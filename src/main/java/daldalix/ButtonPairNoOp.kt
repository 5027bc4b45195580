/*
 * Two-button callback whose body ignores both buttons and does nothing.
 */
package daldalix

import android.widget.Button

object ButtonPairNoOp : Function2<Button, Button, Unit> {
    override fun invoke(p1: Button, p2: Button) {
    }
}
