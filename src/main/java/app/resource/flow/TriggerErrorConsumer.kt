/*
 * Ignores the throwable and calls j with Unit on the trigger; a null trigger does nothing.
 */
package app.resource.flow

import androidx.lifecycle.n0_2

internal class TriggerErrorConsumer(private val trigger: n0_2<Unit>?) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = trigger?.j(Unit) ?: Unit
}
