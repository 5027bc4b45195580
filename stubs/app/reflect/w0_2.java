// Stand-in for Room's StringUtil under its shortened name: r hands on to appendPlaceholders.
package app.reflect;

import androidx.room.util.StringUtil;

public final class w0_2 {
    public static void r(int count, StringBuilder builder) {
        StringUtil.appendPlaceholders(builder, count);
    }
}
