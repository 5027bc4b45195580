package credit.state

/**
 * Providers left null become always enabled when built through withDaldaLixButtonValues.
 */
class ButtonValuesBuilder{
    var primaryButtonText: String? = null
    var primaryEnabledProvider: (() -> Boolean)? = null
    var secondaryButtonText: String? = null
    var secondaryEnabledProvider: (() -> Boolean)? = null
}
