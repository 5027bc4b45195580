/*
 * Groups the image header parsers, source loader, bitmap pool and content resolver so they travel
 * as one value.
 */
package app.imageloading;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import app.either2.SettingsStore;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.util.List;

/**
 * Consolidated parameters for header parsing.
 */
public final class ImageHeaderContext {
    static {
        // Runs once when the class is initialized; the instance is discarded, so only its
        // constructor's side effects remain.
        new SettingsStore(0);
    }

    public final SourceLoader sourceLoader;
    public final BitmapPool bitmapPool;
    public final ContentResolver contentResolver;
    public final List<ImageHeaderParser> imageHeaderParsers;

    /**
     * Parameter order differs from field order: the parser list comes first, so positional calls
     * must follow this signature.
     */
    public ImageHeaderContext(
            List<ImageHeaderParser> imageHeaderParsers,
            SourceLoader sourceLoader,
            BitmapPool bitmapPool,
            ContentResolver contentResolver) {
        this.sourceLoader = sourceLoader;
        this.bitmapPool = bitmapPool;
        this.contentResolver = contentResolver;
        this.imageHeaderParsers = imageHeaderParsers;
    }
}
