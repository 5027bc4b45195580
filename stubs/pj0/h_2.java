// Stand-in for RxJava's MaybeFlatMapCompletable under its shortened name: hands on to io.reactivex.rxjava3.
package pj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class h_2 extends dj0.Interop.CompletableOf {
    public <T> h_2(MaybeSource<? extends T> source, Function<? super T, ? extends CompletableSource> mapper) {
        super(Maybe.wrap((MaybeSource<T>) source).flatMapCompletable(mapper));
    }

    public <T> h_2(MaybeSource<? extends T> source, kotlin.jvm.functions.Function1<? super T, ? extends CompletableSource> mapper) {
        this(source, dj0.Interop.fn(mapper));
    }
}
