// Stand-in for Room's StringUtil under its shortened name: hands on to androidx.room.util.StringUtil.
package app.reflect;

import androidx.room.util.StringUtil;

public final class w0_2 {
    private w0_2() {
    }

    /** Appends count "?" placeholders, comma-separated, to the builder. */
    public static void r(int count, StringBuilder builder) {
        StringUtil.appendPlaceholders(builder, count);
    }
}
