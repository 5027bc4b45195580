/*
 * Contract for reading and replacing a Drawable icon.
 */
package app.ui.compat;

import android.graphics.drawable.Drawable;

public interface IconHolder {

    Drawable getIcon();

    void setIcon(Drawable value);
}
