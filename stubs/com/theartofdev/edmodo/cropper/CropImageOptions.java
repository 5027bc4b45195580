// Stand-in for Android-Image-Cropper's CropImageOptions (not served here): the settings the photo screen sets,
// under the library's shortened field names.
package com.theartofdev.edmodo.cropper;

public class CropImageOptions {
    /** Guidelines shown over the crop window. */
    public CropImageView.Guidelines d = CropImageView.Guidelines.ON_TOUCH;
    /** Whether the crop window is resized on its own (auto zoom). */
    public boolean j = true;
    /** Aspect ratio, horizontal part. */
    public int q = 1;
    /** Aspect ratio, vertical part. */
    public int s = 1;
    /** Colour of the crop screen's menu icons. */
    public int S;
    /** Title of the crop screen; null keeps the default. */
    public CharSequence T;
}
