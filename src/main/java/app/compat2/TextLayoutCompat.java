/*
 * Sets the justification mode on a StaticLayout builder before it builds.
 */
package app.compat2;

import android.text.StaticLayout;

public final class TextLayoutCompat {
    public static void setJustificationMode(StaticLayout.Builder builder, int i) {
        builder.setJustificationMode(i);
    }
}
