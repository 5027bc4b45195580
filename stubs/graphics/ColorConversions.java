// Stand-in for androidx core's ColorUtils under another name: xyzToColor hands on to ColorUtils.XYZToColor.
package graphics;

import androidx.core.graphics.ColorUtils;

public final class ColorConversions {
    private ColorConversions() {
    }

    public static int xyzToColor(double x, double y, double z) {
        return ColorUtils.XYZToColor(x, y, z);
    }
}
