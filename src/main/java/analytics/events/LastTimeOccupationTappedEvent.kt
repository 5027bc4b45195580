package analytics.events

/**
 * The Timestamp argument is evaluated once, when the instance is constructed.
 */
class LastTimeOccupationTappedEvent: NamedValue("Last Time Occupation Tapped", Timestamp())
