/*
 * Names the two sides of a payment: the one sending and the one receiving.
 */
package com.galnobex.mpsdk.pasapi.legacy;

public enum PaymentParty {
    SENDER,
    RECIPIENT
}
