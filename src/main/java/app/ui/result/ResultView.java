package app.ui.result;

import android.content.Intent;

/** The add-card screen's presenter, as the screen and its listeners call it. */
public interface ResultView {
    boolean isLoading();
    void finish();
    boolean isEnabled();
    boolean isVisible();
    boolean canGoBack();
    void handleResult(int requestCode, int resultCode, Intent intent);
    void showDialog();
    void hide();
    void refresh();
    void clearState();
    void openSettings();
    void onLoaded();
}
