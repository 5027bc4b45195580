// Stand-in for firebase-installations' FirebaseInstallationsRegistrar (no served package has it): a is its
// component factory, giving an installations API whose id and token are one random id for the process.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.installations.internal.FidListener;
import com.google.firebase.installations.internal.FidListenerHandle;

import java.util.UUID;

public class FirebaseInstallationsRegistrar {
    private static final String ID = UUID.randomUUID().toString();

    public static FirebaseInstallationsApi a(ComponentContainer container) {
        return new FirebaseInstallationsApi() {
            @Override public Task<String> getId() { return Tasks.forResult(ID); }

            @Override public Task<InstallationTokenResult> getToken(boolean forceRefresh) {
                long now = System.currentTimeMillis() / 1000;
                return Tasks.forResult(InstallationTokenResult.builder().setToken(ID)
                        .setTokenCreationTimestamp(now).setTokenExpirationTimestamp(now + 3600).build());
            }

            @Override public Task<Void> delete() { return Tasks.forResult(null); }

            @Override public FidListenerHandle registerFidListener(FidListener listener) { return () -> { }; }
        };
    }
}
