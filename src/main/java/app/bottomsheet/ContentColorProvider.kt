package app.bottomsheet

import l1.*
import c2.*

class ContentColorProvider(val baseColor: (l1.h_2, Int) -> c2.e0_2) : (l1.h_2, Int) -> c2.e0_2 {
    override fun invoke(composer: l1.h_2, changed: Int): c2.e0_2 {
        composer.u(-1136738792)
        // baseColor is always called with 0 as its changed flags.
        val contentColor = f1.q_2.b(baseColor.invoke(composer, 0).a, composer)
        composer.I()

        return c2.e0_2(contentColor)
    }
}
