/*
 * Turns an image file into a Base64 string of PNG bytes. It decodes the file, halves both sides
 * until each fits within 1000 pixels, turns the result upright from its EXIF orientation, then
 * compresses and encodes it.
 */
package com.galnobex.network;

import payment.ExifOrientationReader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Base64;

import com.galnobex.sync.BitmapNotFoundException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class RequestUtil {

    /**
     * Returns null when the file cannot be decoded. An unreadable orientation tag, or too little
     * memory for the rotated copy, leaves the resized image unrotated instead of failing.
     * BitmapNotFoundException is thrown only if the final bitmap is already recycled.
     */
    public static String encodeImage(String path) throws BitmapNotFoundException  , OutOfMemoryError{
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null){
            return null;
        }
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        // Both sides are halved together, which keeps the aspect ratio, until neither exceeds
        // 1000; for example, 4000x3000 becomes 2000x1500, then 1000x750.
        while(originalWidth > 1000 || originalHeight> 1000 ){
            originalWidth =  originalWidth  / 2;
            originalHeight =  originalHeight  / 2;
        }
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap,originalWidth,originalHeight , true);
        // createScaledBitmap returns the source itself when the size is unchanged
        if (resizedBitmap != bitmap) {
            // The original can be freed only when a distinct copy exists; otherwise the bitmap
            // still in use would be destroyed.
            bitmap.recycle();
        }
        try {
            int orientation = ExifOrientationReader.readOrientation(path);
            orient:
            if (orientation != ExifInterface.ORIENTATION_NORMAL) {
                Matrix matrix = new Matrix();
                // Mirrored orientations are built as a rotation followed by postScale(-1, 1),
                // which mirrors horizontally after rotating; for example, FLIP_VERTICAL is rotate
                // 180, then mirror.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        matrix.setRotate(90);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        matrix.setRotate(180);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        matrix.setRotate(-90);
                        break;
                    case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                        matrix.setScale(-1, 1);
                        break;
                    case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                        matrix.setRotate(180);
                        matrix.postScale(-1, 1);
                        break;
                    case ExifInterface.ORIENTATION_TRANSPOSE:
                        matrix.setRotate(90);
                        matrix.postScale(-1, 1);
                        break;
                    case ExifInterface.ORIENTATION_TRANSVERSE:
                        matrix.setRotate(-90);
                        matrix.postScale(-1, 1);
                        break;
                    default:
                        // unknown orientation: keep the bitmap as it is
                        break orient;
                }

                try {
                    Bitmap oriented = Bitmap.createBitmap(resizedBitmap, 0, 0, resizedBitmap.getWidth(), resizedBitmap.getHeight(), matrix, true);
                    // The source is freed only after createBitmap succeeds, so an OutOfMemoryError
                    // leaves resizedBitmap intact for encoding.
                    resizedBitmap.recycle();
                    resizedBitmap = oriented;
                } catch (OutOfMemoryError ex) {
                    // keep the unrotated bitmap
                }

            }
        } catch (IOException ex) {
            // orientation unreadable: keep the bitmap as it is
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if ( !resizedBitmap.isRecycled()) {
            // The quality value of 100 has no effect for PNG, which is lossless.
            resizedBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        }
        else
            throw  new BitmapNotFoundException(path);


        byte[] byteArray = baos.toByteArray();

        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }
}
