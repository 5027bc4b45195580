/*
 * Default-input launcher built around an ActivityResultLauncher, which is handed unchanged to
 * BaseActivityLauncher.
 */
package app.gpay;

import com.galnobex.gpay.commons.activity.BaseActivityLauncher;

public final class GPayActivityLauncher extends BaseActivityLauncher<BaseActivityLauncher.DefaultInput> {
    public GPayActivityLauncher(androidx.activity.result.ActivityResultLauncher<BaseActivityLauncher.DefaultInput> activityResultLauncher) {
        super(activityResultLauncher);
    }
}
