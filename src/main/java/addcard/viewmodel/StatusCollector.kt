package addcard.viewmodel

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.SharedFlow

        /**
         * Combines the two flows and pushes each pair of latest values into the view model.
         *
         */
        suspend fun combineStateFlows(barcodeAndCardNumberFlow: SharedFlow<String?>, cardTitleFlow: SharedFlow<String?>,
                              viewModel: AddLoyaltyCardViewModel)
        {
            // This emits only once both flows have produced a value, then again on every change of
            // either.
            combine(barcodeAndCardNumberFlow, cardTitleFlow) { values: Array<String?> ->
                Pair(values[0], values[1])
            }
                .collect {
                    // Values are pushed in pair order, so the first flow feeds mutableBarcode.
                    viewModel.mutableBarcode.m(it.first)
                    viewModel.mutableCardNumberText.m(it.second)
                }
        }
