/*
 * Holds one composable lambda, built once with composableLambdaInstance, whose body draws the text
 * "Next" through h7_2.d. CyclingIconButton passes it as the content of the button it builds.
 */
package ui.compose

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import l1.*
import f1.h7_2
import l1.h_2

/** ComposableSingletons - Singleton instances for static Composable content */
object ComposableSingletons {

    /** Singleton lambda for the "Next" button content. */
    val nextButtonContent: ComposableLambda = composableLambdaInstance(
        38142554,
        false,
        object : Function2<h_2, Int, Unit> {
            override fun invoke(composer: h_2, changed: Int) {
                // With changed = 0, 0 and 0xB is 0, not 2, so the text is always drawn; with
                // changed = 2 the mask gives 2, and drawing then depends on composer.i() returning
                // false.
                if ((changed and 0xB) != 2 || !composer.i()) {
                    h7_2.d(
                        "Next",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        null,
                        null,
                        composer,
                        6,
                        0,
                        65534
                    )
                } else {
                    // Reached only when the masked bits equal 2 and composer.i() is true.
                    composer.E()
                }
            }
        }
    )
}
