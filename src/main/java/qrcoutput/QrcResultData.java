package qrcoutput;

import api.QrcResult;

/** A QR code payment's result: the QR buffer to show and the transaction id. */
public final class QrcResultData implements QrcResult {

    public final byte[] qrcBuffer;
    public final byte[] transactionId;

    public QrcResultData(byte[] qrcBuffer, byte[] transactionId) {
        this.qrcBuffer = qrcBuffer;
        this.transactionId = transactionId;
    }
}
