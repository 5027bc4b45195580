// Stand-in for zxing's ReedSolomonDecoder under a renamed name: correct(twoS, received) hands on to ReedSolomonDecoder.decode(received, twoS).
package app.reedsolomon;

import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

public final class ErrorCorrector {
    private final ReedSolomonDecoder decoder;

    public ErrorCorrector(GenericGF field) {
        this.decoder = new ReedSolomonDecoder(field);
    }

    public void correct(int twoS, int[] received) throws ReedSolomonException {
        decoder.decode(received, twoS);
    }
}
