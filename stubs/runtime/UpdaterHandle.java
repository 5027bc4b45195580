package runtime;

/** Stand-in for a library updater value (R8-renamed) passed through SdkHelpers.invokeAndUpdate. */
public interface UpdaterHandle {
}
