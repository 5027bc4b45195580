// Stand-in for a shortened helper class holding Hilt's Preconditions.checkState (j) and RxJava's Exceptions.throwIfFatal (A).
package a00;

public final class f_2 {
    public static void j(boolean expression, String message) {
        dagger.hilt.internal.Preconditions.checkState(expression, message);
    }

    public static void A(Throwable t) {
        io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(t);
    }
}
