package callback;

/**
 * Data-binding action listener for the actions an included layout or custom view runs: hands each
 * run to its binding with the source id it was built with.
 */
public final class ClickAction implements Runnable {

    public interface Listener {
        void onAction(int sourceId);
    }

    public final Listener listener;
    public final int sourceId;

    public ClickAction(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void run() {
        listener.onAction(sourceId);
    }
}
