// Stand-in for Compose's DecayAnimationSpec under its shortened name: the real interface; a is vectorize, e (on the vectorized spec) getTargetValue.
package r0

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedDecayAnimationSpec

typealias u_2 = DecayAnimationSpec<Float>

fun <V : AnimationVector> DecayAnimationSpec<Float>.a(typeConverter: TwoWayConverter<Float, V>) = vectorize(typeConverter)
fun <V : AnimationVector> VectorizedDecayAnimationSpec<V>.e(initialValue: V, initialVelocity: V): V = getTargetValue(initialValue, initialVelocity)
