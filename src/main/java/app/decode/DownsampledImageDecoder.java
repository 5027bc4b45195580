/*
 * Configures a platform ImageDecoder once the source header is known: it picks the hardware or
 * software allocator, calls c0_2.g when PREFER_RGB_565 is set, makes partial decodes fail, scales
 * the output size and picks a target color space. All settings are read from a Glide Options
 * object in the constructor, and the process-wide r_2 instance is fetched there too. Every field
 * is final, so onHeaderDecoded only reads state and can run for each decode.
 */
package app.decode;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import androidx.biometric.c0_2;

import o8.b_2;
import com.bumptech.glide.load.Options;
import o8.h_2;

import x8.l_2;
import x8.m_2;
import x8.r_2;

public final class DownsampledImageDecoder implements ImageDecoder.OnHeaderDecodedListener {

    /**
     * Integer.MIN_VALUE for either requested dimension means the source's own size is used for
     * that axis when the scale factor is computed.
     */
    public final int requestedHeight;
    public final int requestedWidth;
    public final r_2 bitmapPool;
    public final b_2 decodeFormat;
    public final l_2 sizeStrategy;
    public final boolean allowHardware;
    public final h_2 colorSpaceChoice;

    public DownsampledImageDecoder(int requestedWidth, int requestedHeight, Options options) {
        // lazily create the shared instance
        if (r_2.j == null) {
            // The second null check inside the lock stops a thread that waited on the lock from
            // replacing an instance another thread has just created.
            synchronized (r_2.class) {
                if (r_2.j == null) {
                    r_2.j = new r_2();
                }
            }
        }
        this.bitmapPool = r_2.j;
        this.requestedWidth = requestedWidth;
        this.requestedHeight = requestedHeight;
        this.decodeFormat = options.get(m_2.f);
        this.sizeStrategy = options.get(l_2.f);
        // A missing or null option counts as false.
        this.allowHardware = options.get(m_2.i) != null && options.get(m_2.i).booleanValue();
        this.colorSpaceChoice = options.get(m_2.g);
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        if (bitmapPool.a(requestedWidth, requestedHeight, allowHardware, false)) {
            decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
        } else {
            decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
        }
        if (decodeFormat == b_2.PREFER_RGB_565) {
            c0_2.g(decoder);
        }
        // Set before decoding starts, so an error on a truncated source goes through this
        // listener.
        decoder.setOnPartialImageListener(new PartialImageListener());
        Size downsampleToSize = info.getSize();
        int width = requestedWidth;
        if (width == Integer.MIN_VALUE) {
            width = downsampleToSize.getWidth();
        }
        int height = requestedHeight;
        if (height == Integer.MIN_VALUE) {
            height = downsampleToSize.getHeight();
        }
        // The factor from sizeStrategy.b multiplies both source dimensions, which keeps the aspect
        // ratio. For example, a factor of 0.25 on a 4000x3000 source rounds to a target of
        // 1000x750.
        float downsampleFactor = sizeStrategy.b(
                downsampleToSize.getWidth(), downsampleToSize.getHeight(), width, height);
        int targetWidth = Math.round(downsampleFactor * downsampleToSize.getWidth());
        int targetHeight = Math.round(downsampleFactor * downsampleToSize.getHeight());
        if (Log.isLoggable("ImageDecoder", Log.VERBOSE)) {
            int originalWidth = downsampleToSize.getWidth();
            int originalHeight = downsampleToSize.getHeight();
        }
        decoder.setTargetSize(targetWidth, targetHeight);
        // A null choice leaves the decoder's default color space. On P and later, Display P3 is
        // used only when it was chosen and the source reports a wide-gamut color space. Every
        // other case, including a source with no color space, gets sRGB.
        if (colorSpaceChoice != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                boolean adaptiveColorSpace =
                        colorSpaceChoice == h_2.DISPLAY_P3
                        && info.getColorSpace() != null
                        && info.getColorSpace().isWideGamut();
                decoder.setTargetColorSpace(
                    ColorSpace.get(
                        adaptiveColorSpace ? ColorSpace.Named.DISPLAY_P3 : ColorSpace.Named.SRGB
                    )
                );
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
            }
        }
    }

    /**
     * Returning false makes a decode error abort with the exception instead of returning a partly
     * decoded image.
     */
    private final class PartialImageListener implements ImageDecoder.OnPartialImageListener {
        @Override
        public boolean onPartialImage(ImageDecoder.DecodeException e) {
            return false;
        }
    }
}
