/*
 * Ignores the throwable it receives and passes false to j on liveData.
 */
package app.resource.flow

import androidx.lifecycle.n0_2

private class SetFalseErrorConsumer(private val liveData: n0_2<Boolean>) : (Throwable) -> Unit {
    override fun invoke(value: Throwable) {
        liveData.j(false)
    }
}
