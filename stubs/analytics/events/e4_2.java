// Stand-in for RxJava's ObjectHelper under a shortened name: G = requireNonNull with a message (java.util.Objects).
package analytics.events;

import java.util.Objects;

public final class e4_2 {
    private e4_2() {
    }

    public static <T> T G(T object, String message) {
        return Objects.requireNonNull(object, message);
    }
}
