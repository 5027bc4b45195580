// Stand-in for RxJava's CompletableFromCallable under its shortened name: hands on to io.reactivex.rxjava3.
package nj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class f_2 extends dj0.Interop.CompletableOf {
    public f_2(java.util.concurrent.Callable<?> callable) {
        super(Completable.fromCallable(callable));
    }
}
