/*
 * Pay tap sources, where sourceName is the exact text both pay-button event logs report.
 */
package app.analytics.events2

enum class PayButtonSource(val sourceName: String) {
    PAY_BUTTON("Pay Button"),
    WIDGET("Widget"),
}
