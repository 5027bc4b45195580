package app.context;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;

/** Whether Hilt's fragment getContext() fix is turned off for the app, under the name the injecting fragments call. */
public final class ActivityContextUtil {
    private ActivityContextUtil() {}

    public static boolean isContextFixDisabled(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
