package api;

/**
 * Error details of a temporarily disabled sign-in, parsed by Gson from the input error's JSON:
 * how long (in minutes) the account stays disabled.
 */
public final class TemporaryDisabledDetails {
    private long duration;

    public long getDuration() {
        return duration;
    }
}
