// Stand-in for Google Tag Manager's TagManager (not served): one per application, its data layer
// kept in memory; a container load answers at once with the bundled default container.
package com.google.android.gms.tagmanager;

import android.content.Context;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

public class TagManager {
    private static TagManager instance;
    private final DataLayer dataLayer = new DataLayer();

    public static synchronized TagManager getInstance(Context context) {
        if (instance == null) instance = new TagManager();
        return instance;
    }

    public DataLayer getDataLayer() {
        return dataLayer;
    }

    public void setVerboseLoggingEnabled(boolean enable) {
    }

    public PendingResult<ContainerHolder> loadContainerPreferFresh(String containerId, int defaultContainerResourceId) {
        ContainerHolder holder = new ContainerHolder() {
            @Override
            public Status getStatus() {
                return Status.RESULT_SUCCESS;
            }

            @Override
            public void setContainerAvailableListener(ContainerAvailableListener listener) {
            }

            @Override
            public void release() {
            }
        };
        return PendingResults.immediatePendingResult(holder);
    }
}
