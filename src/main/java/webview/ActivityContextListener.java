/*
 * Injects the owning activity once, on the first context callback, through its generated
 * component.
 */
package webview;

import android.content.Context;

import com.galnobex.webview.WebViewActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityContextListener implements OnContextAvailableListener {

    public final InjectableActivity owner;

    public ActivityContextListener(InjectableActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        InjectableActivity activity = owner;
        // The flag is set first so that a second callback skips injection; an owner that is not a
        // WebViewActivity fails the cast.
        if (!activity.injected) {
            activity.injected = true;
            ((WebViewActivityInjector) activity.generatedComponent()).injectActivity((WebViewActivity) activity);
        }
    }
}
