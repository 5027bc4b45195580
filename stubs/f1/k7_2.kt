// Stand-in for Compose Material's TypographyKt under its shortened name: holds the real LocalTypography.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package f1

import androidx.compose.material.LocalTypography
import androidx.compose.material.Typography
import androidx.compose.runtime.ProvidableCompositionLocal

object k7_2 {
    @JvmField
    val a_5: ProvidableCompositionLocal<Typography> = LocalTypography
}
