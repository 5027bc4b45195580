/*
 * Ignores the value it receives and passes false to j on liveData.
 */
package app.resource.flow

import androidx.lifecycle.n0_2

private class SetFalseConsumer(private val liveData: n0_2<Boolean>) : (Any) -> Unit {
    override fun invoke(value: Any) {
        liveData.j(false)
    }
}
