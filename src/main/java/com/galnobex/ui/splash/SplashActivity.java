/*
 * Splash screen activity that builds its own launch intent and applies the splash theme before the
 * parent activity's creation runs.
 */
package com.galnobex.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.galnobex.R;

import app.di.SplashActivity2;

public class SplashActivity extends SplashActivity2 {

    public static Intent createIntent(Context context, Bundle extra, Uri uri) {
        Intent intent = new Intent(context, SplashActivity.class);
        // NEW_TASK with CLEAR_TASK makes the splash the root of a fresh task and drops the
        // activities already in it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setData(uri);
        if (extra != null) {
            intent.putExtras(extra);
        }
        if (uri != null) {
            // ACTION_VIEW is set only when a uri is given, so a null uri leaves the action unset.
            intent.setAction(Intent.ACTION_VIEW);
        }
        return intent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so the window is created with it.
        setTheme(R.style.Theme_Phyre_Splash);
        super.onCreate(savedInstanceState);
    }
}
