package app.bottomsheet

import l1.*

object DefaultContentColor : (l1.h_2, Int) -> c2.e0_2 {
    override fun invoke(composer: l1.h_2, changed: Int): c2.e0_2 {
        composer.u(-1412767743)
        // changed is ignored; the result is always c2.e0_2.Transparent.
        val defaultTextColor = c2.e0_2.Transparent
        composer.I()

        return c2.e0_2(defaultTextColor)
    }
}
