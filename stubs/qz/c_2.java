// Stand-in for a shortened library helper that turns a value into a Single's on-subscribe: the Single emits that value.
package qz;

public final class c_2 {
    private c_2() {}

    public static <T> dj0.w_2<T> b(T value) {
        return emitter -> emitter.onSuccess(value);
    }
}
