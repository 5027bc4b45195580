package addcard.viewmodel

import androidx.lifecycle.l0_2

        /**
         * Publishes whether the given title and the view model's barcode are both blank.
         *
         */
        class ConfirmEnabledUpdater(
            private val confirmEnabledFlow: l0_2<Boolean>,
            private val viewModel: AddLoyaltyCardViewModel
        ) : Function1<String?, Unit> {
            override fun invoke(title: String?) {
                // The barcode is read only when called, so a barcode change alone does not
                // republish.
                val barcode = viewModel.mutableBarcode.d()
                val enable = title.isNullOrBlank() && barcode.isNullOrBlank()
                confirmEnabledFlow.m(enable)
            }
        }
