// Stand-in for AndroidX Core's TypedArrayUtils under its shortened name: hands on to androidx.core.content.res.TypedArrayUtils.
package color;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import androidx.core.content.res.ComplexColorCompat;
import androidx.core.content.res.TypedArrayUtils;
import org.xmlpull.v1.XmlPullParser;

public final class j_2 {
    public static ComplexColorCompat c(TypedArray a, XmlPullParser parser, Resources.Theme theme, String name, int index) {
        return TypedArrayUtils.getNamedComplexColor(a, parser, theme, name, index, 0);
    }

    public static float d(TypedArray a, XmlPullParser parser, String name, int index, float defaultValue) {
        return TypedArrayUtils.getNamedFloat(a, parser, name, index, defaultValue);
    }

    public static int e(TypedArray a, XmlPullParser parser, String name, int index, int defaultValue) {
        return TypedArrayUtils.getNamedInt(a, parser, name, index, defaultValue);
    }

    public static TypedArray i(Resources res, Resources.Theme theme, AttributeSet set, int[] attrs) {
        return TypedArrayUtils.obtainAttributes(res, theme, set, attrs);
    }
}
