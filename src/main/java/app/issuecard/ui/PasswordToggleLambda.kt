/*
 * Passes the current visibleState value to j1_2.a_5.a, or calls composer.E() when the changed bits
 * and composer.i() allow skipping.
 */
package app.issuecard.ui

import l1.*
import f1.j1_2
import l1.h_2
import androidx.compose.runtime.MutableState

internal class PasswordToggleLambda(val visibleState: MutableState<Boolean>) :
    Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, changed: Int) {
        if ((changed and 11) != 2 || !composer.i()) {
            // The double negation cancels out: visibleState true gives isHidden false, and true is
            // passed on.
            val isHidden = !visibleState.value
            j1_2.a_5.a(
                !isHidden,
                null,
                composer,
                0,
                2
            )
        } else {
            composer.E()
        }
    }

}
