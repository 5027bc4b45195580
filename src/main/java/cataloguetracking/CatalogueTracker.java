package cataloguetracking;

/**
 * Logs a catalogue screen event (named by a string resource) for the page at position.
 */
public interface CatalogueTracker {
    void trackEvent(int eventNameResId, int position);
}
