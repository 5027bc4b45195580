// Stand-in for an R8 outline class under its shortened name: d appends a byte array's hex text to a label;
// an instance is also In-App Messaging's not-yet-shown filter (test passes a false "already shown").
package android.support.v4.media;

import com.sylatix.mpsdk.utils.bytes.ByteArrayUtils;

public final class b_2 implements ij0.h_2<Object> {
    public b_2() {
    }

    public static String d(byte[] data, StringBuilder label) {
        label.append(ByteArrayUtils.byteArrayToHexString(data));
        return label.toString();
    }

    @Override
    public boolean test(Object alreadyShown) {
        return !((Boolean) alreadyShown);
    }
}
