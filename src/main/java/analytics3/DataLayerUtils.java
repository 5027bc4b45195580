/*
 * Pushes Tag Manager data-layer events whose keys and names come from string resources; both
 * methods do nothing when the context is null.
 */
package analytics3;

import android.content.Context;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;
import com.galnobex.R;

import java.util.Map;

public final class DataLayerUtils
{
    public static void pushEvent2(Context ctx, int eventId, int actionStringResource, Map<String, Object> map)
    {
        if( ctx == null ) return;

        String action = ctx.getString(R.string.tm_action);
        String value = ctx.getString(actionStringResource);

        // A map passed in by the caller is changed in place to carry the action entry; without
        // one, a new map holding only that entry is built.
        if( map == null )
        {
            map = DataLayer.mapOf(action, value);
        }
        else
        {
            map.put(action, value);
        }

        String eventName = ctx.getString(eventId);

        TagManager.getInstance(ctx).getDataLayer().pushEvent(eventName, map);
    }

    public static void putResourceString(Context ctx, Map<String, Object> map, int stringResId, String value)
    {
        if( ctx == null ) return;

        // This check comes after the context test, so a null context with a null map returns
        // quietly instead of throwing.
        if( map == null ) throw new IllegalArgumentException("map can not be null");

        map.put(ctx.getString(stringResId), value);
    }
}
