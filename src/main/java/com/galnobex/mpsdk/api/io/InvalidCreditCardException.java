/*
 * Unchecked exception that CreditCard2.Builder.build throws with the message of the failed rule.
 */
package com.galnobex.mpsdk.api.io;

public class InvalidCreditCardException extends RuntimeException {
    public InvalidCreditCardException(String message) {
        super(message);
    }
}
