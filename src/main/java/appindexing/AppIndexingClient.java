/*
 * A GoogleApi client that takes no per-call options; its constructor hands the base class zzf.zzg
 * as the API, null options and a new StatusErrorMapper.
 */
package appindexing;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.internal.icing.zzf;

import apierrors.StatusErrorMapper;

public final class AppIndexingClient extends GoogleApi<Api.ApiOptions.NoOptions> {
    public AppIndexingClient(Context context) {
        super(context, zzf.zzg, null, new StatusErrorMapper());
    }
}
