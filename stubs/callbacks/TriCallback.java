package callbacks;

/** Stand-in for a library three-argument callback (R8-renamed), as SdkHelpers calls it. */
public interface TriCallback {
    Object invoke(Object first, Object second, Object third);
}
