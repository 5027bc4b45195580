/*
 * Passes true to j on liveData each time it is invoked.
 */
package app.resource.flow

import androidx.lifecycle.n0_2

private class SetTrueAction(private val liveData: n0_2<Boolean>) : () -> Unit {
    override fun invoke() {
        liveData.j(true)
    }
}
