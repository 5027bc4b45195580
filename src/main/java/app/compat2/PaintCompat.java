/*
 * Applies a font variation settings string to a Paint, for variable fonts.
 */
package app.compat2;

import android.graphics.Paint;

public final class PaintCompat {
    public static void setFontVariation(Paint paint, String str) {
        paint.setFontVariationSettings(str);
    }
}
