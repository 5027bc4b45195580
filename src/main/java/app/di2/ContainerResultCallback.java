package app.di2;

import android.content.Context;
import android.content.SharedPreferences;

import app.callbacks2.DispatchingListener;
import app.settings2.AppPreferences;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.TagManager;
import com.galnobex.GalnoBex;
import com.galnobex.R;

/**
 * Handles the Tag Manager container load result. A failed status leaves galnoBex.containerHolder
 * and the listener unchanged.
 */
public final class ContainerResultCallback implements ResultCallback<ContainerHolder> {
    public final GalnoBex app;

    public ContainerResultCallback(GalnoBex app) {
        this.app = app;
    }

    @Override
    public void onResult(ContainerHolder containerHolder) {
        // Reading the static field forces GalnoBex's class initialization. The value itself is
        // unused.
        GalnoBex instance = GalnoBex.instance;
        GalnoBex galnoBex = this.app;
        if (containerHolder.getStatus().isSuccess()) {
            containerHolder.setContainerAvailableListener(new DispatchingListener(galnoBex, 19));
            galnoBex.containerHolder = containerHolder;
            AppPreferences appPreferences = galnoBex.component.appPreferences();
            // Push the stored user id to the Tag Manager data layer for registered users
            if (appPreferences.preferences.getBoolean("registered_user_key", false)) {
                Context applicationContext = galnoBex.getApplicationContext();
                SharedPreferences sharedPreferences = appPreferences.preferences;
                // This is null when no id was stored, and the null is pushed as is.
                String userId = sharedPreferences.getString("user_id_key", null);
                TagManager.getInstance(applicationContext)
                        .getDataLayer()
                        .push(applicationContext.getString(R.string.tm_key_user_id), userId);
            }
        }
    }
}
