package credit.state

/** Button values set up on a fresh builder by [block]; enabled providers left unset are always enabled. */
fun daldaLixButtonValues(block: ButtonValuesBuilder.() -> Unit): DaldaLixButtonValues =
    ButtonValuesBuilder().apply(block).let {
        DaldaLixButtonValues(
            primaryButtonText = it.primaryButtonText,
            primaryEnabledProvider = it.primaryEnabledProvider ?: { true },
            secondaryButtonText = it.secondaryButtonText,
            secondaryEnabledProvider = it.secondaryEnabledProvider ?: { true }
        )
    }
