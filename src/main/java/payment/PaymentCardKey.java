package payment;

/** The transaction data a payment is assessed with (amounts, currency, type). */
public interface PaymentCardKey {
}
