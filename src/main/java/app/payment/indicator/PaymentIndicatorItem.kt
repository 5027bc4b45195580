/*
 * Mutable selection flag for one indicator, set and cleared by
 * PaymentIndicatorAdapter.selectPosition.
 */
package app.payment.indicator

class PaymentIndicatorItem {
    var selected: Boolean = false
}
