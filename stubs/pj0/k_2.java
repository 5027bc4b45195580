// Stand-in for RxJava's MaybeFromCallable under its shortened name: hands on to io.reactivex.rxjava3.
package pj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class k_2<T> extends dj0.Interop.MaybeOf<T> {
    public k_2(java.util.concurrent.Callable<? extends T> callable) {
        super(Maybe.fromCallable(callable));
    }
}
