// Stand-in for RxJava's CompletableDoFinally under its shortened name: hands on to io.reactivex.rxjava3.
package nj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class c_2 extends dj0.Interop.CompletableOf {
    public c_2(CompletableSource source, Action onFinally) {
        super(Completable.wrap(source).doFinally(onFinally));
    }

    public c_2(CompletableSource source, kotlin.jvm.functions.Function0<?> onFinally) {
        this(source, dj0.Interop.action(onFinally));
    }
}
