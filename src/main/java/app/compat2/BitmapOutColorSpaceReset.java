/*
 * Clears the color space that a previous decode reported into these options.
 */
package app.compat2;

import android.graphics.BitmapFactory;

public final class BitmapOutColorSpaceReset {

    public static void resetOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }
}
