/*
 * Constructing it creates an AppIndexingClient from the given context without storing it.
 */
package appindexing;

import android.content.Context;

import indexapi.AppIndexBase;

public final class AppIndexingApi extends AppIndexBase {
    public AppIndexingApi(Context context) {
        new AppIndexingClient(context);
    }
}
