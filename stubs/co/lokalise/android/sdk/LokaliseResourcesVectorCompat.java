// Stand-in for Lokalise's LokaliseResourcesVectorCompat (not served): the same lookups, used when
// AppCompat loads vector drawables from resources.
package co.lokalise.android.sdk;

import android.content.Context;
import android.content.res.Resources;

public class LokaliseResourcesVectorCompat extends LokaliseResources {
    public LokaliseResourcesVectorCompat(Context context, Resources superResources) {
        super(context, superResources);
    }
}
