// Stand-in for Compose Material's ColorsKt under its shortened name: holds the real LocalColors and hands on to contentColorFor.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package f1

import androidx.compose.material.Colors
import androidx.compose.material.LocalColors
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import l1.color
import l1.composeValue

object q_2 {
    @JvmField
    val a_5: ProvidableCompositionLocal<Colors> = LocalColors

    /** contentColorFor(backgroundColor), as a lowered Color value. */
    @JvmStatic
    fun b(backgroundColor: Long, composer: Composer): Long =
        composer.composeValue { contentColorFor(color(backgroundColor)).value.toLong() }
}
