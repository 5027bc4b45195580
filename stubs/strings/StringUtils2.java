// Stands for Kotlin's kotlin.text.StringsKt (the bindings call its trim on input text).
package strings;

public final class StringUtils2 {
    private StringUtils2() {
    }

    public static CharSequence trim(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }
}
