// Stand-in for WorkManager's CommandHandler under its shortened name: d writes the work's id and generation into an intent as CommandHandler does.
package androidx.work.impl.background.systemalarm;

import android.content.Intent;
import androidx.work.impl.model.WorkGenerationalId;

public final class a_2 {
    private a_2() {
    }

    public static Intent d(Intent intent, WorkGenerationalId id) {
        intent.putExtra("KEY_WORKSPEC_ID", id.getWorkSpecId());
        intent.putExtra("KEY_WORKSPEC_GENERATION", id.getGeneration());
        return intent;
    }
}
