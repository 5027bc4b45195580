/*
 * SDK-kept interface that clears a cache and yields a token directly or as a Task.
 */
package sdk;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.tasks.Task;

@KeepForSdk
public interface DataProvider {
    @KeepForSdk
    void clearCache();

    @KeepForSdk
    String getToken();

    @KeepForSdk
    Task<String> getTokenTask();
}
