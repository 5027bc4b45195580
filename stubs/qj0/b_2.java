// Stand-in for RxJava's MaybeFlatMapObservable under its shortened name: hands on to io.reactivex.rxjava3.
package qj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class b_2<T, R> extends dj0.Interop.ObservableOf<R> {
    public b_2(MaybeSource<? extends T> source, Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        super(Maybe.wrap((MaybeSource<T>) source).flatMapObservable(mapper));
    }

    public b_2(MaybeSource<? extends T> source, kotlin.jvm.functions.Function1<? super T, ? extends ObservableSource<? extends R>> mapper) {
        this(source, dj0.Interop.fn(mapper));
    }
}
