// Stand-in for an R8-outlined API 28 call under another name: an ImageDecoder allocates its bitmap in hardware.
package app.decode;

import android.graphics.ImageDecoder;

public final class HardwareAllocation {
    private HardwareAllocation() {
    }

    public static void useHardware(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }
}
