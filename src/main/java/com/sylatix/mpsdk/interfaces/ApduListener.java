package com.sylatix.mpsdk.interfaces;

/**
 * Told when a contactless transaction starts, and may change the SELECT and READ RECORD responses
 * before they go to the reader.
 */
public interface ApduListener {

    void onTransactionStarted();

    byte[] onSelectApdu(byte[] selectApduResponse, byte[] fileName);

    byte[] onReadRecord(byte sfiNumber, byte recordNumber, byte[] readRecordResponse);
}
