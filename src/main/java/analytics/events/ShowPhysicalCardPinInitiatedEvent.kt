/*
 * Defines this event solely through the name and date key handed to NamedScreenEvent.
 */
package analytics.events

class ShowPhysicalCardPinInitiatedEvent: NamedScreenEvent("Show Physical Card PIN Initiated", "date_show_physical_card_PIN_intiated")
