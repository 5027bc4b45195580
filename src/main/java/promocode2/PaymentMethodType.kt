/*
 * Enumerates payment method kinds, from any method down to specific card types and web payment.
 */
package promocode2

enum class PaymentMethodType {
    ANY,
    ANY_CARD,
    DIGITAL_CARD,
    VIRTUAL_CARD,
    PHYSICAL_CARD,
    WEB_PAYMENT,
}
