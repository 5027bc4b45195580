/*
 * Looks up ImageWriter.newInstance(Surface, int, int) by reflection once, when the class is first
 * used, and caches it. The field holds null when no such public method exists.
 */
package app.compat;

import android.media.ImageWriter;
import android.view.Surface;

import java.lang.reflect.Method;

public final class NewInstanceMethodHolder {

    public static final Method newInstanceMethod;

    static {
        Method method;
        try {
            method = ImageWriter.class.getMethod("newInstance", Surface.class, Integer.TYPE, Integer.TYPE);
        } catch (NoSuchMethodException e) {
            method = null;
        }
        newInstanceMethod = method;
    }
}
