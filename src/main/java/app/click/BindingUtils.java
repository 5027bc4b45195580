/*
 * Each lookup passes its arguments unchanged to ButterKnife's Utils, so results and failures are
 * Utils' own; requireView and requireViewAs are second names for findRequiredView and castView.
 */
package app.click;

import android.view.View;

import butterknife.internal.Utils;

/** View lookups of the ButterKnife view bindings; hands on to butterknife.internal.Utils. */
public final class BindingUtils {

    /**
     * Never instantiated; every member is static.
     */
    private BindingUtils() {
    }

    public static View findRequiredView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }

    public static View requireView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    /**
     * Casts a view already found rather than looking one up under a source view.
     */
    public static <T> T requireViewAs(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
