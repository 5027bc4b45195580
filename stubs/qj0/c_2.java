// Stand-in for RxJava's MaybeFlatMapPublisher under its shortened name: hands on to io.reactivex.rxjava3.
package qj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class c_2<T, R> extends dj0.Interop.FlowableOf<R> {
    public c_2(MaybeSource<? extends T> source, Function<? super T, ? extends Publisher<? extends R>> mapper) {
        super(Maybe.wrap((MaybeSource<T>) source).flatMapPublisher(mapper));
    }

    public c_2(MaybeSource<? extends T> source, kotlin.jvm.functions.Function1<? super T, ? extends Publisher<? extends R>> mapper) {
        this(source, dj0.Interop.fn(mapper));
    }
}
