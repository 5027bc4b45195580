// Stand-in for zxing's GenericGF under a renamed name: holds the field the interleaved (MaxiCode) decoder corrects in, zxing's MAXICODE_FIELD_64.
package app.reedsolomon;

import com.google.zxing.common.reedsolomon.GenericGF;

public final class GaloisField {
    public static final GenericGF DECODING_FIELD = GenericGF.MAXICODE_FIELD_64;
}
