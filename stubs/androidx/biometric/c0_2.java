// Stand-in for an R8-outlined API 28 call under its shortened name: lets an ImageDecoder save memory (RGB_565 where it can).
package androidx.biometric;

import android.graphics.ImageDecoder;

public final class c0_2 {
    private c0_2() {
    }

    public static void g(ImageDecoder decoder) {
        decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }
}
