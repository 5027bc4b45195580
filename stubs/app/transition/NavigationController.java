// Stand-in for androidx.core.app.NavUtils under another name: hands on to NavUtils.getParentActivityIntent.
package app.transition;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.NavUtils;

public final class NavigationController {
    private NavigationController() {
    }

    public static Intent getParentActivityIntent(Context context, ComponentName componentName)
            throws PackageManager.NameNotFoundException {
        return NavUtils.getParentActivityIntent(context, componentName);
    }
}
