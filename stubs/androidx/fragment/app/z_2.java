// Stand-in for a shortened helper class: c = string concatenation of a text and a value.
package androidx.fragment.app;

public final class z_2 {
    public static String c(String text, Object value) {
        return text + value;
    }
}
