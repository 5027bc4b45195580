// Stand-in for Glide's HardwareConfigState under its shortened name: j is the shared instance its caller creates, a is
// isHardwareConfigAllowed, handed on to the real HardwareConfigState.
package x8;

import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;

public final class r_2 {
    public static volatile r_2 j;

    public boolean a(int targetWidth, int targetHeight, boolean isHardwareConfigAllowed, boolean isExifOrientationRequired) {
        return HardwareConfigState.getInstance().isHardwareConfigAllowed(targetWidth, targetHeight, isHardwareConfigAllowed, isExifOrientationRequired);
    }
}
