/*
 * Ignores its String argument and passes the ic_text_info drawable and AppColors.TextInfo's value
 * as a Long to c2_2.a. When changed masked with 0x51 equals 16 and composer.i() is true, it calls
 * composer.E() instead.
 */
package dashboard.ui

import l1.*
import app.theme.AppColors
import f1.c2_2
import kotlin.jvm.internal.Lambda

class InfoIconComposable : Lambda<Unit>(3), Function3<String, l1.h_2, Int, Unit> {
    override fun invoke(it: String, composer: l1.h_2, changed: Int) {
        if ((changed and 0x51) == 16 && composer.i()) {
            composer.E()
        } else {
            c2_2.a(u2.d.a(com.galnobex.R.drawable.ic_text_info, composer), null, null, AppColors.TextInfo.value.toLong(), composer, 56, 4)
        }
    }

    companion object {
        @JvmField
        val instance = InfoIconComposable()
    }
}
