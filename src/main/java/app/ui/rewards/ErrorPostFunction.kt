/*
 * Passes every throwable it is invoked with on to liveData.j.
 */
package app.ui.rewards

import androidx.lifecycle.n0_2

class ErrorPostFunction(private val liveData: n0_2<Throwable>) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        liveData.j(error)
    }
}
