/*
 * Wraps a handler so that a compound button's checked changes reach it; the button is dropped and
 * only the new state is handed on.
 */
package callback;

import android.widget.CompoundButton;

/**
 * Data-binding checked-change listener: hands a compound button's new state to its binding.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public interface CheckedChangeHandler {
        void onCheckedChanged(boolean checked);
    }

    public final CheckedChangeHandler handler;
    public final int sourceId;

    public CheckedChangeListener(CheckedChangeHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // The source id is kept on the listener but is not passed to the handler.
        handler.onCheckedChanged(checked);
    }
}
