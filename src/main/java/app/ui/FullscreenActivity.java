/*
 * Before the layout is set, lets the window extend under the system bars. After views are bound,
 * sets getContentView's height to the navigation bar height when the screen shows one, otherwise
 * to zero.
 */
package app.ui;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.presenter.BasePresenter;

/** BasePresenterActivity with fullscreen option */
public abstract class FullscreenActivity<P extends BasePresenter>
    extends BasePresenterActivity<P> {

  public abstract View getContentView();

  @Override
  public final void onPreCreate() {
    // let the window extend under the system bars
    getWindow().setFlags(
        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onViewsBound() {
    ViewGroup.LayoutParams params = getContentView().getLayoutParams();
    Display display = getWindowManager().getDefaultDisplay();

    DisplayMetrics outMetrics = new DisplayMetrics();
    display.getRealMetrics(outMetrics);

    int realHeight = outMetrics.heightPixels;
    int realWidth = outMetrics.widthPixels;

    display.getMetrics(outMetrics);
    int displayHeight = outMetrics.heightPixels;
    int displayWidth = outMetrics.widthPixels;

    // Real metrics include the system bars and getMetrics leaves them out, so any gap means a bar
    // takes space. For example, a real 1080x2400 against 1080x2274 gives a gap of 126 in height.
    boolean hasNavigationBar = realWidth - displayWidth > 0 || realHeight - displayHeight > 0;
    if (hasNavigationBar) {
      Resources resources = getResources();
      // getIdentifier returns 0 when the platform dimen isn't found, and the height then falls
      // back to 0.
      int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
      if (resourceId > 0) {
        params.height = resources.getDimensionPixelSize(resourceId);
      } else {
        params.height = 0;
      }
    } else params.height = 0;
    getContentView().setLayoutParams(params);
  }
}
