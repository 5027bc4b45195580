package imaging;

import android.graphics.Rect;

import com.journeyapps.barcodescanner.RawImageData;

/**
 * Raw image data together with an optional crop rectangle
 */
public final class CroppedYuvFrame {
    public Rect cropRect;
    public boolean rotated;
    public final int top;
    public final int left;
    public final RawImageData frame;

    /**
     * Only width times height bytes are required, for example 307200 for 640x480. The
     * RawImageData is built before this check runs.
     */
    public CroppedYuvFrame(byte[] yuvData, int dataWidth, int dataHeight, int cropWidth, int cropHeight) {
        this.frame = new RawImageData(yuvData, dataWidth, dataHeight);

        this.top = cropHeight;
        this.left = cropWidth;

        if (dataWidth * dataHeight > yuvData.length) {
            throw new IllegalArgumentException("Image data does not match the resolution. " + dataWidth + "x" + dataHeight + " > " + yuvData.length);
        }

    }
}
