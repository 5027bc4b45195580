package analytics.events

/**
 * The date payments were activated; a fresh date on every read.
 */
class PaymentsActivationProperty : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "Payments Activation" to EventDate()
}
