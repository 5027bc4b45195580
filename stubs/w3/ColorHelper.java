// Stand-in for androidx.core's ContextCompat under its shortened name: getColor hands on to ContextCompat.getColor.
package w3;

import android.content.Context;
import androidx.core.content.ContextCompat;

public final class ColorHelper {
    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
