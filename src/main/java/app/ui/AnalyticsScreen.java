package app.ui;

public interface AnalyticsScreen {

    /**
     * Event name for this screen
     */
    String getScreenName();

    /**
     * May return null. AnalyticsFragment then builds the event name without a group prefix.
     */
    String getScreenGroup();
}
