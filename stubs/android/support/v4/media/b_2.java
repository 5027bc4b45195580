// Stand-in for an R8 outline class under its shortened name: d appends a byte array's hex text to a label.
package android.support.v4.media;

import com.sylatix.mpsdk.utils.bytes.ByteArrayUtils;

public final class b_2 {
    public b_2() {
    }

    public static String d(byte[] data, StringBuilder label) {
        label.append(ByteArrayUtils.byteArrayToHexString(data));
        return label.toString();
    }
}
