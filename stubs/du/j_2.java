// Stand-in for an R8-merged class of Compose unit and scroll helpers under its shortened name: c and d
// pack two floats the way DpOffset and DpSize hold them, J is rememberScrollState(0) and Y is
// Modifier.verticalScroll with its default mask (2: enabled, 8: reverseScrolling).
package du;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class j_2 {
    public static long c(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    public static long d(float width, float height) {
        return c(width, height);
    }

    public static ScrollState J(Composer composer) {
        return ScrollKt.rememberScrollState(0, composer, 0, 1);
    }

    public static Modifier Y(Modifier modifier, ScrollState state, boolean enabled, boolean reverseScrolling, int defaults) {
        return ScrollKt.verticalScroll(modifier, state, (defaults & 2) != 0 || enabled, null, (defaults & 8) == 0 && reverseScrolling);
    }
}
