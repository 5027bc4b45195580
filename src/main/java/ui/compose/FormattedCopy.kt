package ui.compose

import l1.*
import l1.h_2

/** A Function2 implementation that invokes [text] / [format] with a copy of [args]. */
class FormattedCopy(
    private val text: String,
    private val format: String,
    private val args: Array<Any?>
) : Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, changed: Int) {
        if ((changed and 0xB) != 2 || !composer.i()) {
            // copyOf gives the callee its own array, so changes it makes never reach the args
            // field.
            val argsCopy = args.copyOf()
            b3.a_2.i0(text, format, composer, argsCopy)
        } else {
            composer.E()
        }
    }
}
