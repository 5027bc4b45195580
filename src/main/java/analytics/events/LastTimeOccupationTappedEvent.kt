package analytics.events

/**
 * The EventDate argument is evaluated once, when the instance is constructed.
 */
class LastTimeOccupationTappedEvent: NamedValue("Last Time Occupation Tapped", EventDate())
