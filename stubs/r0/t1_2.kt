// Stand-in for Compose's VectorConvertersKt under its shortened name: a_5 is the real Float.VectorConverter.
package r0

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter

object t1_2 {
    @JvmField
    val a_5: TwoWayConverter<Float, AnimationVector1D> = Float.VectorConverter
}
