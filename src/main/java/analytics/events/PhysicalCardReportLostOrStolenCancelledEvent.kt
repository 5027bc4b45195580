/*
 * Declares this event only by passing NamedScreenEvent a name and a date key.
 */
package analytics.events

class PhysicalCardReportLostOrStolenCancelledEvent : NamedScreenEvent("Physical Card Report Lost or Stolen Cancelled", "date_physical_card_reported_lost_stolen_cancelled")
