package addcard.viewmodel

        /**
         * Pushes each value of the barcode flow into the view model's card number text.
         */
        suspend fun BarcodeFlowCollector(viewModel: AddLoyaltyCardViewModel, value: String?) {

            // Null values are passed on unchanged, with no filtering here.
            viewModel
                .mutableCardNumberText
                .m(value)
        }
