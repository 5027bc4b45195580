/*
 * Sends analytics events to Firebase Analytics. logEvent turns an event resource id into a mapper,
 * caches that mapper in the shared ConnectionRegistry.CONN_MAP, asks it for the event arguments
 * that match an action id, and logs the resolved event name with the caller's parameters. One
 * FirebaseAnalytics instance is created lazily and reused by logEvent and setUserProperty.
 * putStringIfPresent helps callers fill the parameter bundle using string-resource keys.
 */
package analytics3;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnobex.GalnoBex;
import com.galnobex.R;
import com.galnobex.analytics.firebase.mapping.exceptions.UnableToMapEventException;

import events.AnalyticsEventArgs;
import app.analytics.mapping.AccountEventMapper;
import app.analytics.mapping.ActionEventMapper;
import app.analytics.mapping.AuthEventMapper;
import app.analytics.mapping.BarcodeHintEventMapper;
import app.analytics.mapping.CardEventMapper;
import app.analytics.mapping.NotificationEventMapper;
import app.analytics.mapping.OffersEventMapper;
import app.analytics.mapping.SelectOptionEventMapper;
import prompts.NotifyNewOffersPromptEventMapper;
import prompts.RateUsPromptEventMapper;
import prompts.RegisterPromptEventMapper;
import prompts.SharePromptEventMapper;
import prompts.ShareRearrangePromptEventMapper;
import app.registry2.ConnectionRegistry;

public final class AnalyticsLogger
{
    public static FirebaseAnalytics firebaseAnalytics;

    /**
     * Synchronized so that concurrent first calls create only one instance; once it is stored,
     * later calls return it and ignore ctx.
     */
    public static synchronized FirebaseAnalytics getFirebaseAnalytics(Context ctx)
    {
        if( firebaseAnalytics == null ) firebaseAnalytics = FirebaseAnalytics.getInstance(ctx);

        return firebaseAnalytics;
    }

    public static void logEvent(Context ctx, int eventId, int actionId, Bundle params)
    {
        SparseArray<ActionEventMapper> connections = ConnectionRegistry.CONN_MAP;

        // A miss returns null, which sends control into the chain below to pick a mapper for this
        // event id.
        ActionEventMapper attemptToMap = connections.get(eventId, null);

        if( attemptToMap == null )
        {
            if( eventId == R.string.tm_event_cards )
            {
                attemptToMap = new CardEventMapper();
            }
            else if( eventId == R.string.tm_event_profile )
            {
                attemptToMap = new AccountEventMapper();
            }
            else if( eventId == R.string.tm_event_offers )
            {
                attemptToMap = new OffersEventMapper();
            }
            else if( eventId == R.string.tm_event_prompt_rate_us )
            {
                attemptToMap = new RateUsPromptEventMapper();
            }
            else if( eventId == R.string.tm_event_notifications )
            {
                attemptToMap = new NotificationEventMapper();
            }
            else if( eventId == R.string.tm_event_prompt_register )
            {
                attemptToMap = new RegisterPromptEventMapper();
            }
            else if( eventId == R.string.tm_event_prompt_share )
            {
                attemptToMap = new SharePromptEventMapper();
            }
            else if( eventId == R.string.tm_event_prompt_share_rearrange )
            {
                attemptToMap = new ShareRearrangePromptEventMapper();
            }
            else if( eventId == R.string.tm_event_share_with_friend )
            {
                attemptToMap = new SelectOptionEventMapper();
            }
            else if( eventId == R.string.tm_event_barcode_hint )
            {
                attemptToMap = new BarcodeHintEventMapper();
            }
            else if( eventId == R.string.tm_event_prompt_notify_new_offers_pref )
            {
                attemptToMap = new NotifyNewOffersPromptEventMapper();
            }
            else
            {
                // Any event id not matched above, such as the back event sent by ScreenTracker,
                // falls through to the auth mapper.
                attemptToMap = new AuthEventMapper();
            }

            // Caching here means later events with this id skip the choice above.
            connections.put(eventId, attemptToMap);
        }

        AnalyticsEventArgs data = null;

        try
        {
            // map(actionId) throws UnableToMapEventException when the mapper has no entry for the
            // action, and data then stays null.
            data = new AnalyticsEventArgs(attemptToMap.map(actionId), params);
        }
        catch(UnableToMapEventException e)
        {
            // Unmapped actions are not logged
            GalnoBex.instance.getString(e.code);
        }

        // A null context returns only after the mapper has been cached, so the cache fills even
        // when nothing is logged.
        if( ctx == null || data == null ) return;

        String eventName = ctx.getString(data.eventNameRes);

        // The logged name is the string resource the mapper picked for this action, not the
        // eventId resource.
        AnalyticsLogger.getFirebaseAnalytics(ctx).logEvent(eventName, (Bundle) data.params);
    }

    public static void putStringIfPresent(Context ctx, Bundle bundle, int keyResourceId, String value)
    {
        String key = ctx.getString(keyResourceId);

        // Skips the put when the resolved key or the value is null, so callers can pass absent
        // values without checking them first.
        if( key != null && value != null ) bundle.putString(key, value);
    }

    public static void setUserProperty(GalnoBex app, int key, String value)
    {
        String keyString = app.getString(key);

        // The key is resolved through the app's resources, and value is passed on unchanged.
        AnalyticsLogger.getFirebaseAnalytics(app).setUserProperty(keyString, value);
    }
}
