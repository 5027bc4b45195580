// Stands for Kotlin's kotlin.text.StringsKt under a shortened name (replace with its default ignoreCase = false).
package strings;

public final class BlankCheckKt {
    private BlankCheckKt() {
    }

    public static String replace(String text, String oldValue, String newValue) {
        return kotlin.text.StringsKt.replace(text, oldValue, newValue, false);
    }
}
