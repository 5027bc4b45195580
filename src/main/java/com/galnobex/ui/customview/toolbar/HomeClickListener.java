/*
 * Handles taps on the P2P toolbar's home button: it notifies the toolbar's home listener, if one
 * is set, and then finishes the given activity.
 */
package com.galnobex.ui.customview.toolbar;

import android.app.Activity;
import android.view.View;

public final class HomeClickListener implements View.OnClickListener {
    public final Activity activity;
    public final P2PToolbar toolbar;

    public HomeClickListener(P2PToolbar p2PToolbar, Activity activity) {
        this.toolbar = p2PToolbar;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The listener is read from the toolbar at tap time, so a listener set after this object
        // was built is still used.
        ToolbarBase.HomeButtonListener homeButtonListener = this.toolbar.homeButtonListener;
        if (homeButtonListener != null) {
            // Passes false, while TransparentToolbar passes true for the same callback.
            homeButtonListener.onHomePressed(false);
        }
        // The activity finishes even when no listener is set.
        this.activity.finish();
    }
}
