package appcontext;

import android.content.Context;

/** Holds the context the app graph is made with. */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
