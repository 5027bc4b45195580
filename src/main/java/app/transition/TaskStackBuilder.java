/*
 * Collects intents for a synthetic back stack and starts them as one new task. addIntent finds the
 * intent's component, inserts its declared parent chain through NavUtils, then appends the intent
 * itself. The intents list is the shared state and is kept root first. Each parent is inserted at
 * the size the list had before the call, so every older ancestor lands ahead of the ones just
 * added. startActivities launches the whole list, oldest first.
 */
package app.transition;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import java.util.ArrayList;
import java.util.Iterator;
import androidx.core.app.NavUtils;

public final class TaskStackBuilder implements Iterable<Intent> {

    /**
     * Root first. iterator() exposes this live list, not a copy.
     */
    public final ArrayList<Intent> intents = new ArrayList<Intent>();

    public final Context context;

    public interface SupportParentProvider {
        Intent getSupportParentActivityIntent();
    }

    public TaskStackBuilder(Context context) {
        this.context = context;
    }

    public final void addIntent(Intent intent) {
        ComponentName component = intent.getComponent();
        // An intent without a component is resolved through the package manager. If none resolves,
        // no parents are added, but the intent is still appended.
        if (component == null) {
            component = intent.resolveActivity(this.context.getPackageManager());
        }
        if (component != null) {
            addParentStack(component);
        }
        this.intents.add(intent);
    }

    public final void addParentStack(ComponentName componentName) {
        Context context = this.context;
        ArrayList<Intent> arrayList = this.intents;
        // The insertion index is fixed here, so parents go after intents already present and
        // before the new intent.
        int size = arrayList.size();
        try {
            Intent parent = NavUtils.getParentActivityIntent(context, componentName);
            while (parent != null) {
                // Example with an empty list, where C's parent is B and B's parent is A: B goes in
                // at 0 giving [B], then A at 0 giving [A, B]. Appending C gives [A, B, C].
                arrayList.add(size, parent);
                parent = NavUtils.getParentActivityIntent(context, parent.getComponent());
            }
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown component becomes IllegalArgumentException. Parents inserted before the
            // failure stay in the list.
            throw new IllegalArgumentException(e);
        }
    }

    public final void startActivities() {
        ArrayList<Intent> arrayList = this.intents;
        if (!arrayList.isEmpty()) {
            Intent[] intentArr = arrayList.toArray(new Intent[0]);
            // Only a copy of the first intent gets the flags, so the task is cleared and returns
            // to home. The stored list is left unchanged.
            intentArr[0] = new Intent(intentArr[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            Context context = this.context;
            // If ContextCompat.startActivities reports false, only a copy of the last intent is started,
            // with one flag added.
            if (!ContextCompat.startActivities(context, intentArr, null)) {
                // The fallback uses the final intent, the one the stack was built to reach.
                Intent intent = new Intent(intentArr[intentArr.length - 1]);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            }
            return;
        }
        // An empty builder throws instead of doing nothing.
        throw new IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities");
    }

    @Override
    @Deprecated
    public final Iterator<Intent> iterator() {
        return this.intents.iterator();
    }
}
