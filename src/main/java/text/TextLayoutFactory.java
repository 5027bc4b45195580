/*
 * Static factory that builds a BoringLayout for text that fits on one line. The caller supplies
 * the paint, width, alignment, spacing, metrics and ellipsizing options.
 */
package text;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

public final class TextLayoutFactory {
    public static BoringLayout create(CharSequence text,
                            TextPaint paint,
                            int width,
                            Layout.Alignment align,
                            float spacingMult,
                            float spacingAdd,
                            BoringLayout.Metrics metrics,
                            boolean includePad,
                            boolean cachedWidth,
                            TextUtils.TruncateAt ellipsize,
                            int ellipsisWidth) {

            // Arguments are passed in the constructor's order, not this method's: cachedWidth goes
            // last, after ellipsize and ellipsisWidth.
            return new BoringLayout(text, paint, width, align, spacingMult, spacingAdd,
                    metrics, includePad, ellipsize, ellipsisWidth, cachedWidth);

    }
}
