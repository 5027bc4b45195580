package app.click;

import android.view.View;

/**
 * Data-binding click listener: hands the click to its listener with the source id it was built with.
 */
public final class ClickAction implements View.OnClickListener {

    public interface Listener {
        void onCardClick(int sourceId);
    }

    public final Listener listener;
    public final int sourceId;

    public ClickAction(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onCardClick(sourceId);
    }
}
