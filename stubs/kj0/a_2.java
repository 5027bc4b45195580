// Stand-in for RxJava's internal Functions helper under its shortened name: the constants and small function classes the app uses.
package kj0;

import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import java.util.Objects;

public final class a_2 {
    private a_2() {
    }

    /** EMPTY_ACTION. */
    public static final Action c = () -> {
    };

    /** emptyConsumer(). */
    public static final ij0.e_2<Object> d = v -> {
    };

    /** ON_ERROR_MISSING. */
    public static final k_2 e = new k_2();

    /** Functions.equalsWith(value). */
    public static final class g_2<T> implements ij0.h_2<T> {
        final T value;

        public g_2(T value) {
            this.value = value;
        }

        @Override
        public boolean test(T t) {
            return Objects.equals(t, value);
        }
    }

    /** Functions.justFunction(value): returns value whatever it gets. */
    public static final class i_2<T, U> implements ij0.f_2<T, U> {
        final U value;

        public i_2(U value) {
            this.value = value;
        }

        @Override
        public U apply(T t) {
            return value;
        }
    }

    /** OnErrorMissingConsumer: an error nobody handles goes to RxJavaPlugins. */
    public static final class k_2 implements ij0.e_2<Throwable> {
        @Override
        public void accept(Throwable error) {
            RxJavaPlugins.onError(new OnErrorNotImplementedException(error));
        }
    }
}
