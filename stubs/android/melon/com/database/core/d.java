// Stand-in for Kotlin's Intrinsics under its shortened name: f is checkNotNull.
package android.melon.com.database.core;

public final class d {
    private d() {}

    public static void f(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }
}
