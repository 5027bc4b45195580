/*
 * Runs Reed-Solomon correction over the 64-element MaxiCode field on a run of codewords at an
 * offset, and writes the corrected data codewords back into the same array. A correction failure
 * is turned into a ChecksumException.
 */
package app.ecc;

import com.google.zxing.ChecksumException;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

public final class InterleavedDecoder {

    public final ReedSolomonDecoder decoder;

    public InterleavedDecoder() {
        this.decoder = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);
    }

    // interleaveSeq 0 corrects all codewords; 1 and 2 correct the even- or odd-positioned ones.
    public final void decode(byte[] bytes, int offset, int dataK, int eccK, int interleaveSeq) throws ChecksumException {
        ReedSolomonDecoder decoder = this.decoder;
        int total = dataK + eccK;
        int interleave = interleaveSeq == 0 ? 1 : 2;
        // Example: dataK 20, eccK 28, interleaveSeq 2 gives total 48 and keeps the odd positions
        // 1, 3, ..., 47 in 24 slots, of which 14 are ECC.
        int[] data = new int[total / interleave];
        for (int i = 0; i < total; i++) {
            if (interleaveSeq == 0 || i % 2 == interleaveSeq - 1) {
                // The mask keeps byte values 128 to 255 from turning negative.
                data[i / interleave] = bytes[i + offset] & 0xFF;
            }
        }
        try {
            decoder.decode(data, eccK / interleave);
        } catch (ReedSolomonException e) {
            throw ChecksumException.getChecksumInstance();
        }
        // Only the first dataK positions are written back, so ECC codewords stay as they were
        // read.
        for (int j = 0; j < dataK; j++) {
            if (interleaveSeq == 0 || j % 2 == interleaveSeq - 1) {
                bytes[j + offset] = (byte) data[j / interleave];
            }
        }
    }
}
