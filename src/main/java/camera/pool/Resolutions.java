/*
 * Named fixed frame sizes, plus a helper that gives a size's pixel count.
 */
package camera.pool;

import android.util.Size;

public final class Resolutions {

    public static final Size EMPTY = new Size(0, 0);
    public static final Size VGA = new Size(640, 480);
    public static final Size SIZE_720X480 = new Size(720, 480);
    public static final Size FULL_HD = new Size(1920, 1080);

    /**
     * Multiplies width by height, so VGA gives 307200 and EMPTY gives 0.
     */
    public static int area(Size size) {
        return size.getWidth() * size.getHeight();
    }
}
