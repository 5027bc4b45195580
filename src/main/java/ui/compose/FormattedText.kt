package ui.compose

import l1.*
import l1.h_2

/** A Function2 implementation that invokes [label] / [pattern] with no arguments. */
class FormattedText(
    private val label: String,
    private val pattern: String
) : Function2<h_2, Int, Unit> {
    /**
     * Passes a fresh, empty argument array on every call.
     */
    override fun invoke(composer: h_2, changed: Int) {
        if ((changed and 0xB) != 2 || !composer.i()) {
            val args = arrayOf<Any?>()
            b3.a_2.i0(label, pattern, composer, args)
        } else {
            composer.E()
        }
    }
}
