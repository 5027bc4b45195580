/*
 * Turns each upstream string into a Boolean by calling b on the start or end calendar, chosen by
 * the selected country. Collecting subscribes upstream and sends every value through
 * ValidationResultCollector.
 */
package app.vignettes.details

import country.Country
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ValidationResultFlow(
    private val upstream: Flow<String>,
    private val viewModel: EnterVignetteDetailsViewModel
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ValidationResultCollector(collector, viewModel))
    }

    class ValidationResultCollector(
        private val collector: FlowCollector<Boolean>,
        private val viewModel: EnterVignetteDetailsViewModel
    ) : FlowCollector<String> {
        /**
         * A value is also dropped when calendars is null, when the selected index is out of range
         * (getOrNull), or when the b call yields null.
         */
        override suspend fun emit(value: String) {
            val dateMillis = value
            
            // The pattern depends on the selected country; nothing is emitted while no country is selected
            viewModel.calendarSelected.value?.let { calendarIndex ->
                viewModel.calendars.value?.getOrNull(calendarIndex)?.let { calendar ->
                    when (calendar) {
                        // BG and RU use startCalendar; every other country uses endCalendar.
                        Country.BG, Country.RU -> viewModel.startCalendar
                        else -> viewModel.endCalendar
                    }.value.b(dateMillis)
                }
            }?.let { collector.emit(it) }
        }
    }

}
