// Stand-in for Compose animation-core's VectorizedFloatAnimationSpec under a renamed name: the real spec over an EncryptedDataHolder
// read as the FloatAnimationSpec it copies (timeFor the duration, valueAfter the value at a play time, valueAtTime the velocity at one:
// valueAt, its value at the duration, is the end velocity).
package r0

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec
import androidx.compose.animation.core.VectorizedFloatAnimationSpec

class ConvertedSpec<V : AnimationVector>(spec: EncryptedDataHolder) :
    VectorizedFiniteAnimationSpec<V> by VectorizedFloatAnimationSpec<V>(object : FloatAnimationSpec {
        override fun getValueFromNanos(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float) =
            spec.valueAfter(initialValue, targetValue, initialVelocity, playTimeNanos)

        override fun getVelocityFromNanos(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float) =
            spec.valueAtTime(initialValue, targetValue, initialVelocity, playTimeNanos)

        override fun getDurationNanos(initialValue: Float, targetValue: Float, initialVelocity: Float) =
            spec.timeFor(initialValue, targetValue, initialVelocity)
    })
