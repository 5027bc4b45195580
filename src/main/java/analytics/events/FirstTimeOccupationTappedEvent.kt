package analytics.events

/**
 * Here the EventDate is created once, at construction, and not on each read.
 */
class FirstTimeOccupationTappedEvent: NamedValue("First Time Occupation Tapped", EventDate())
