/*
 * Stateless helper held by IndexingApiCall and reached by its callback.
 */
package appindexing;

import com.google.android.gms.common.util.VisibleForTesting;

@VisibleForTesting
public final class IndexingStub {
    public final void unsupported() {
        throw null;
    }
}
