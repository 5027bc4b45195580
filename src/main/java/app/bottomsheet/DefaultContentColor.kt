package app.bottomsheet

import c2.*
import l1.*

object DefaultContentColor : (l1.h_2, Int) -> c2.e0_2 {
    override fun invoke(composer: l1.h_2, changed: Int): c2.e0_2 {
        composer.u(-1412767743)
        // changed is ignored; the result is always c2.e0_2.d_3.
        val defaultTextColor = c2.e0_2.d_3
        composer.I()

        return c2.e0_2(defaultTextColor)
    }
}
