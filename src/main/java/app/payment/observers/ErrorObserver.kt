/*
 * Hands every observed Throwable to the displayer's handleThrowable, passing true as the second
 * argument.
 */
package app.payment.observers

import androidx.lifecycle.Observer
import com.galnobex.core.daldalix.LoadingErrorSuccessDisplayer

class ErrorObserver(private val displayer: LoadingErrorSuccessDisplayer) : Observer<Throwable> {
    override fun onChanged(throwable: Throwable) {
        displayer.handleThrowable(throwable, true)
    }
}
