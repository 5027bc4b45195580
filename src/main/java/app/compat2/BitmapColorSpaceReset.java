/*
 * Clears the requested color space on the decode options, leaving the choice to the decoder.
 */
package app.compat2;

import android.graphics.BitmapFactory;

public final class BitmapColorSpaceReset {

    public static void resetPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }
}
