/*
 * Entry points for a contactless payment, each with a readable label in value.
 */
package analytics.events

enum class ContactlessEntryPoint(val value: String) {
    PAY_BUTTON("Pay Button"), DOUBLE_TAP("Double Tap"), WIDGET("Widget"), LOYALTY_CARD("Loyalty Card");
}
