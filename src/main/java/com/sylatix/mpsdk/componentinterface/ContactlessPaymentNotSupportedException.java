package com.sylatix.mpsdk.componentinterface;

/**
 * The card cannot pay contactless now (not active, or no contactless profile).
 */
public class ContactlessPaymentNotSupportedException extends Exception {

    public ContactlessPaymentNotSupportedException() {
        super();
    }

    public ContactlessPaymentNotSupportedException(String message) {
        super(message);
    }
}
