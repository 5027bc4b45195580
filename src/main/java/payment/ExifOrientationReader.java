package payment;

import android.media.ExifInterface;

import java.io.IOException;

/** Reads the EXIF orientation of an image file. */
public final class ExifOrientationReader {
    private ExifOrientationReader() {
    }

    /** The file's EXIF orientation tag; ORIENTATION_NORMAL when it has none. */
    public static int readOrientation(String path) throws IOException {
        return new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
    }
}
