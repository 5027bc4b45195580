/*
 * Base layout for the app's toolbars. It holds one home-button listener, which subclasses set and
 * then call from their home-button click handlers.
 */
package com.galnobex.ui.customview.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

public class ToolbarBase extends RelativeLayout {

    /**
     * Null until set. Both subclasses check for null before calling it.
     */
    public HomeButtonListener homeButtonListener;

    public ToolbarBase(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHomeButtonListener(HomeButtonListener homeButtonListener) {
        this.homeButtonListener = homeButtonListener;
    }

    public interface HomeButtonListener {
        /**
         * P2PToolbar's handler passes false, and TransparentToolbar's passes true.
         */
        void onHomePressed(boolean isTransparentToolbar);
    }

}
