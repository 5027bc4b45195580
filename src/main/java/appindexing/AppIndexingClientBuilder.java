/*
 * Builder that the Google API framework calls to make the connection client for this API,
 * returning an IndexingClient tied to the given looper and settings.
 */
package appindexing;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public final class AppIndexingClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options,
            GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
        // The options argument is not forwarded; only the context, looper, settings and both
        // connection callbacks reach IndexingClient.
        return new IndexingClient(context, looper, settings, callbacks, listener);
    }
}
