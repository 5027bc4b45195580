// Bridge from the app's shortened names to zxing's package-private Data Matrix encoder helpers.
package com.google.zxing.datamatrix.encoder;

public final class ZxingBridge {
    public static int lookAheadTest(CharSequence msg, int startpos, int currentMode) {
        return HighLevelEncoder.lookAheadTest(msg, startpos, currentMode);
    }
}
