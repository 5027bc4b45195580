/*
 * Turns one command APDU into a byte-array response, with a separate call on deactivation.
 */
package com.sylatix.mpsdk.interfaces;


public interface ApduProcessor {
    byte[] processApdu(byte[] cApdu);
    void processOnDeactivated();
}
