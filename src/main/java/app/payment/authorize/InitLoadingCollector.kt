/*
 * Emits one value, the result of balanceCheck on the held view model, into a given collector.
 */
package app.payment.authorize

import kotlinx.coroutines.flow.FlowCollector

class InitLoadingCollector(private val viewModelStep: AuthorizePaymentViewModel) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(viewModelStep.balanceCheck())
    }

}
