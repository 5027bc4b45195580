package com.sylatix.mpsdk.componentinterface;

/** What a QR code payment gives: the QR buffer and its transaction id. */
public interface QrcOutput {
    byte[] getQrcBuffer();
    byte[] getTransactionId();
}
