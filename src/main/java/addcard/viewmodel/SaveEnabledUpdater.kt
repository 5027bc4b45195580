package addcard.viewmodel

import androidx.lifecycle.l0_2

        /**
         * Publishes whether the given card number and the view model's card number text are both blank.
         *
         */
        class SaveEnabledUpdater(
            private val saveEnabledFlow: l0_2<Boolean>,
            private val viewModel: AddLoyaltyCardViewModel
        ) : Function1<String?, Unit> {
            override fun invoke(cardNumber: String?) {
                // The other value is read only when called, so a change to it alone does not
                // republish.
                val title = viewModel.mutableCardNumberText.d()
                saveEnabledFlow.m((cardNumber.isNullOrBlank()) && (title.isNullOrBlank()))
            }
        }
