// Stand-in for a shortened helper class: c = string concatenation of a text and a value.
package androidx.fragment.app;

public final class z_2 {
    public static String c(String text, Object value) {
        return text + value;
    }

    // e = the builder's text with a value and a separator appended.
    public static String e(StringBuilder builder, String value, char separator) {
        return builder.append(value).append(separator).toString();
    }
}
