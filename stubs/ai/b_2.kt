// Stand-in for a class R8 merged from static helpers, under its shortened name: d a static cache slot.
package ai

import java.lang.ref.Reference

object b_2 {
    @JvmField
    var d: Reference<*>? = null
}
