/*
 * Creates an ImageWriter with an explicit image format across API levels. API 29 and later call
 * ImageWriter.newInstance directly, and APIs 26 to 28 invoke the same signature through the method
 * cached in NewInstanceMethodHolder. Anything below 26 throws.
 */
package app.compat;

import android.media.ImageWriter;
import android.os.Build;
import android.view.Surface;

import java.lang.reflect.InvocationTargetException;

public final class ImageWriterCompat {

    public static ImageWriter newImageWriter(Surface surface, int maxImages, int imageFormat) {
        int version = Build.VERSION.SDK_INT;
        // For example, API 27 skips both branches and takes the reflection path.
        if (version >= 29) {
            return ImageWriter.newInstance(surface, maxImages, imageFormat);
        }

        if (version < 26) {
            throw new RuntimeException(com.google.android.gms.internal.mlkit_vision_barcode.a_2.b("Unable to call newInstance(Surface, int, int) on API ", version, ". Version 26 or higher required."));
        }

        // API 26 to 28: the three-argument newInstance is called through reflection
        try {
            // If the method lookup found nothing, the field is null and this throws a
            // NullPointerException that the catch below does not handle.
            Object obj = NewInstanceMethodHolder.newInstanceMethod.invoke(null, new Object[]{surface, maxImages, imageFormat});
            if (obj == null) {
                throw new NullPointerException();
            }
            return (ImageWriter) obj;
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException("Unable to invoke newInstance(Surface, int, int) via reflection.", e);
        }
    }
}
