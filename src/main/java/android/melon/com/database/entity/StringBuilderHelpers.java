package android.melon.com.database.entity;

/**
 * Starts the builders the entities' toString methods fill.
 */
public final class StringBuilderHelpers {

    private StringBuilderHelpers() {
    }

    /** A builder of the given initial capacity, holding text. */
    public static StringBuilder startBuilder(int capacity, String text) {
        return new StringBuilder(capacity).append(text);
    }
}
