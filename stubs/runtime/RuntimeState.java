package runtime;

/** Stand-in for a library runtime state (R8-renamed) that SdkHelpers.invokeAndUpdate updates with a size. */
public interface RuntimeState {
    void update(int size);
}
