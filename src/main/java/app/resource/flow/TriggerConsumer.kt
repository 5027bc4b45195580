/*
 * Ignores the value and calls j with Unit on the trigger; it does nothing when the trigger is
 * null.
 */
package app.resource.flow

import androidx.lifecycle.n0_2

internal class TriggerConsumer(private val trigger: n0_2<Unit>?) : (Any) -> Unit {
    override fun invoke(value: Any) = trigger?.j(Unit) ?: Unit
}
