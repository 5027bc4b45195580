/*
 * Defined only by the two fixed strings passed to NamedScreenEvent, with no members of its own.
 */
package analytics.events

class PhysicalCardNotReceived : NamedScreenEvent(
    "Physical Card Not Received",
    "physical_card_not_received_link_tapped",
)
