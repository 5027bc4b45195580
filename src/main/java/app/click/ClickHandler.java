package app.click;

import android.view.View;

/**
 * Data-binding click listener: hands the click to its callback with the source id it was built with.
 */
public final class ClickHandler implements View.OnClickListener {

    public interface ClickCallback {
        void onSignClick(int sourceId);
    }

    public final ClickCallback callback;
    public final int sourceId;

    public ClickHandler(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onSignClick(sourceId);
    }
}
