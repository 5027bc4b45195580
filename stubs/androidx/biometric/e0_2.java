// Stand-in for an R8-outlined API 28 call under its shortened name: lets a window draw into the display cutout's short edges.
package androidx.biometric;

import android.view.WindowManager;

public final class e0_2 {
    private e0_2() {
    }

    public static void f(WindowManager.LayoutParams attributes) {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
