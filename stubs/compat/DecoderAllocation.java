// Stand-in for an R8-outlined API 28 call under another name: an ImageDecoder allocates its bitmap in software.
package compat;

import android.graphics.ImageDecoder;

public final class DecoderAllocation {
    private DecoderAllocation() {
    }

    public static void useSoftware(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
