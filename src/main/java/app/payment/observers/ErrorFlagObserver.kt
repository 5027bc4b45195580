/*
 * Splits each observed pair and passes its Throwable and Boolean to handleThrowable, letting the
 * emitter choose the flag.
 */
package app.payment.observers

import androidx.lifecycle.Observer
import com.galnobex.core.daldalix.LoadingErrorSuccessDisplayer

class ErrorFlagObserver(private val displayer: LoadingErrorSuccessDisplayer) :
    Observer<Pair<Throwable, Boolean>> {
    override fun onChanged(throwableFlag: Pair<Throwable, Boolean>) {
        val (throwable, flag) = throwableFlag
        displayer.handleThrowable(throwable, flag)
    }
}
