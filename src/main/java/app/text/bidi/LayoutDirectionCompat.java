/*
 * Gives a left-to-right constant of 0 and passes locale layout-direction lookups straight to the
 * Android TextUtils method.
 */
package app.text.bidi;

import android.text.TextUtils;

import java.util.Locale;

public final class LayoutDirectionCompat {
    public static final int LTR;

    static {
        LTR = 0;
        new Locale("", "");
    }

    public static final class Api17Impl {
        public static int getLayoutDirection(Locale locale) {
            return TextUtils.getLayoutDirectionFromLocale(locale);
        }
    }
}
