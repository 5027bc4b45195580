/*
 * Lets card drawing helpers read a card's background and flags and set its drawable.
 */
package cardview;

import android.graphics.drawable.Drawable;

public interface CardViewDelegate {
    Drawable getBackground();

    boolean getPreventCornerOverlap();

    boolean getUseCompatPadding();

    void setBackgroundDrawable(Drawable drawable);
}
