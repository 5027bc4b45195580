/*
 * Pass-through listener: onTransactionStarted does nothing, and each response hook hands back the
 * same array it was given, so a subclass overrides only the hooks it needs.
 */
package com.sylatix.mpsdk.implementation;

import com.sylatix.mpsdk.interfaces.ApduListener;

/** The SDK's default APDU listener: every response goes on unchanged. */
public class MPSdkApduListener implements ApduListener {

    @Override
    public void onTransactionStarted() {
    }

    @Override
    public byte[] onSelectApdu(byte[] selectApduResponse, byte[] fileName) {
        // The fileName argument is not read; the SELECT response goes back as received.
        return selectApduResponse;
    }

    @Override
    public byte[] onReadRecord(byte sfiNumber, byte recordNumber, byte[] readRecordResponse) {
        return readRecordResponse;
    }
}
