// Stand-in for Lokalise's LokaliseContextWrapper (not served): a context whose resources are
// LokaliseResources.
package co.lokalise.android.sdk.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import co.lokalise.android.sdk.LokaliseResources;

/**
 * Makes LokaliseResources on the first getResources call and reuses that instance afterwards.
 */
public class LokaliseContextWrapper extends ContextWrapper {
    private Resources resources;

    public LokaliseContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context base) {
        return new LokaliseContextWrapper(base);
    }

    @Override
    public Resources getResources() {
        if (resources == null) resources = new LokaliseResources(getBaseContext(), super.getResources());
        return resources;
    }
}
