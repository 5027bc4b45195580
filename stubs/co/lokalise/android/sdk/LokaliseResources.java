// Stand-in for Lokalise's LokaliseResources (not served): no over-the-air bundle, so strings come
// from the packaged resources; the key-based lookups find a string resource by its name.
package co.lokalise.android.sdk;

import android.content.Context;
import android.content.res.Resources;

public class LokaliseResources extends Resources {
    private final String packageName;

    public LokaliseResources(Context context) {
        this(context, context.getResources());
    }

    @SuppressWarnings("deprecation")
    public LokaliseResources(Context context, Resources superResources) {
        super(superResources.getAssets(), superResources.getDisplayMetrics(), superResources.getConfiguration());
        packageName = context.getPackageName();
        useClassLoaderOf(superResources);
    }

    /**
     * This constructor leaves the system class loader for inflating drawable classes; on a device
     * that holds the framework, on a host (Robolectric) it does not, so the wrapped resources' one
     * is taken over.
     */
    private void useClassLoaderOf(Resources superResources) {
        try {
            java.lang.reflect.Field field = Resources.class.getDeclaredField("mClassLoader");
            field.setAccessible(true);
            field.set(this, field.get(superResources));
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // Kept as the constructor left it.
        }
    }

    private int idOf(String key) {
        return key == null ? 0 : getIdentifier(key, "string", packageName);
    }

    /** The string resource named key, or null when there is none. */
    public String getString(String key) {
        int id = idOf(key);
        return id == 0 ? null : getString(id);
    }

    public String getString(String key, Object... formatArgs) {
        int id = idOf(key);
        return id == 0 ? null : getString(id, formatArgs);
    }

    public CharSequence getText(String key) {
        int id = idOf(key);
        if (id == 0) throw new NotFoundException("String resource name " + key);
        return getText(id);
    }

    public CharSequence getText(String key, CharSequence def) {
        int id = idOf(key);
        return id == 0 ? def : getText(id, def);
    }
}
