package callback;

import android.view.View;

/**
 * Data-binding click listener: hands a click to its binding with the source id it was built with.
 */
public final class ClickHandler implements View.OnClickListener {

    public interface ClickCallback {
        void onClick(int sourceId);
    }

    public interface Listener extends ClickCallback {
    }

    public final ClickCallback callback;
    public final int sourceId;

    public ClickHandler(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onClick(sourceId);
    }
}
