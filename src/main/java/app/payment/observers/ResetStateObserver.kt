/*
 * On every Resource emission, whatever its status or data, configures the displayer's extended
 * state with NoOpExtendedLoadingConfigurer; the parameter itself is unread.
 */
package app.payment.observers

import androidx.lifecycle.Observer
import com.galnobex.core.daldalix.LoadingErrorSuccessDisplayer
import app.payment.NoOpExtendedLoadingConfigurer
import app.resource.Resource

class ResetStateObserver(private val displayer: LoadingErrorSuccessDisplayer) :
    Observer<Resource<Unit>> {
    @Suppress("UNUSED_PARAMETER")
    override fun onChanged(status: Resource<Unit>) {
        displayer.configureStateExtended(NoOpExtendedLoadingConfigurer)
    }
}
