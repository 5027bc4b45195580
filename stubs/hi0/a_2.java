// Stand-in for Hilt's FragmentGetContextFix under its shortened name: a = isFragmentGetContextFixDisabled.
package hi0;

import android.content.Context;
import dagger.hilt.android.flags.FragmentGetContextFix;

public final class a_2 {
    public static boolean a(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
