/*
 * Maps a flow of email validity flags to error text: true becomes null, and false becomes the
 * email_is_not_valid string, read through the view model's resource manager at emit time. Each
 * collect starts a new upstream collection.
 */
package app.vignettes.details

import com.galnobex.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EmailValidationFlow(
    private val upstream: Flow<Boolean>,
    private val viewModel: EnterVignetteDetailsViewModel
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(EmailValidationCollector(collector, viewModel))
    }

    class EmailValidationCollector(private val collector: FlowCollector<String?>, private val viewModel: EnterVignetteDetailsViewModel) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            collector.emit(if (value) null else viewModel.resourceManager.getString(R.string.email_is_not_valid))
        }
    }

}
