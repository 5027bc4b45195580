/*
 * A Float animation spec whose default valueAt asks timeFor for a time, then evaluates valueAtTime
 * at that offset with the same inputs. Implementers supply timeFor, valueAfter and valueAtTime.
 * Vectorizing wraps this spec in ConvertedSpec.
 */
package r0

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter

interface EncryptedDataHolder : AnimationSpec<Float> {

    /**
     * For example, if timeFor returns 300 for some start, target and velocity, then valueAt
     * returns valueAtTime for those inputs with offset 300.
     */
    fun valueAt(initialValue: Float, targetValue: Float, initialVelocity: Float): Float =
        valueAtTime(
            initialValue = initialValue,
            targetValue = targetValue,
            initialVelocity = initialVelocity,
            offset = timeFor(initialValue, targetValue, initialVelocity)
        )

    fun timeFor(initialValue: Float, targetValue: Float, initialVelocity: Float): Long

    fun valueAfter(
        initialValue: Float, targetValue: Float, initialVelocity: Float, timeNanos: Long
    ): Float

    fun valueAtTime(
        initialValue: Float, targetValue: Float, initialVelocity: Float, offset: Long
    ): Float

    override fun <V : AnimationVector> vectorize(converter: TwoWayConverter<Float, V>): ConvertedSpec<V> =
        ConvertedSpec(this)

}
