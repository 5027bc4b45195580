package events;

/**
 * One Firebase event to log: the string resource of its name and its parameters.
 */
public final class AnalyticsEventArgs {
    public final int eventNameRes;
    public final Object params;

    public AnalyticsEventArgs(int eventNameRes, Object params) {
        this.eventNameRes = eventNameRes;
        this.params = params;
    }
}
