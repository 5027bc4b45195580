/*
 * Gives NamedScreenEvent the initiated event's name and its date key, and nothing more.
 */
package analytics.events

class PhysicalCardReportLostOrStolenInitiatedEvent : NamedScreenEvent("Physical Card Report Lost or Stolen Initiated", "date_physical_card_reported_lost_stolen_initiated")
