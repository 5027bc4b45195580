// Stand-in for RxJava's RxJavaPlugins under its shortened name: b = onError.
package zj0;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class a_2 {
    private a_2() {
    }

    public static void b(Throwable error) {
        RxJavaPlugins.onError(error);
    }
}
