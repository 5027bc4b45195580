/*
 * Reports screen events: a back press goes both to the Tag Manager data layer and to Firebase
 * through AnalyticsLogger, while a screen open goes only to the data layer.
 */
package analytics3;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.tagmanager.TagManager;
import com.galnobex.R;

import java.util.HashMap;

public final class ScreenTracker
{
    /** Track back button press */
    public static void trackBackButton(Context ctx, String screenName)
    {
        HashMap<String, Object> map = new HashMap<String, Object>();

        DataLayerUtils.putResourceString(ctx, map, R.string.tm_key_screen_name, screenName);

        DataLayerUtils.pushEvent2(ctx, R.string.tm_event_back, R.string.tm_action_back_button, map);

        // A separate Bundle is built for Firebase because logEvent takes a Bundle, not the
        // data-layer map above.
        Bundle params = new Bundle();

        AnalyticsLogger.putStringIfPresent(ctx, params, R.string.tm_key_screen_name, screenName);

        AnalyticsLogger.logEvent(ctx, R.string.tm_event_back, R.string.tm_action_back_button, params);
    }

    /** Track screen open */
    public static void trackScreenOpen(Context ctx, String screenName)
    {
        if( ctx == null ) return;

        HashMap<String, Object> map = new HashMap<String, Object>();

        DataLayerUtils.putResourceString(ctx, map, R.string.tm_key_screen_name, screenName);

        String eventName = ctx.getString(R.string.tm_event_open_screen);

        // The screen-name map is pushed as it is, with no action entry, because pushEvent2 is not
        // used here.
        TagManager.getInstance(ctx).getDataLayer().pushEvent(eventName, map);
    }
}
