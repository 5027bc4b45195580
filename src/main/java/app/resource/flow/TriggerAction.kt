/*
 * Calls j with Unit on the trigger when present; a null trigger makes it a no-op that returns
 * Unit.
 */
package app.resource.flow

import androidx.lifecycle.n0_2

internal class TriggerAction(private val trigger: n0_2<Unit>?) : () -> Unit {
    override fun invoke() = trigger?.j(Unit) ?: Unit
}
