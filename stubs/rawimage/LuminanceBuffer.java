// Stand-in for zxing-android-embedded's RawImageData under another name: the real com.journeyapps.barcodescanner.RawImageData.
package rawimage;

import com.journeyapps.barcodescanner.RawImageData;

public class LuminanceBuffer extends RawImageData {
    public LuminanceBuffer(byte[] data, int width, int height) {
        super(data, width, height);
    }
}
