package checks;

/** Null checks for arguments. */
public final class NullChecks {
    private NullChecks() {
    }

    /** The value; throws NullPointerException when it is null. */
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return value;
    }
}
