// Stand-in for RxJava's MaybeMap under its shortened name: hands on to io.reactivex.rxjava3.
package pj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class s_2<T, R> extends dj0.Interop.MaybeOf<R> {
    public s_2(MaybeSource<? extends T> source, Function<? super T, ? extends R> mapper) {
        super(Maybe.wrap((MaybeSource<T>) source).map(mapper));
    }

    public s_2(MaybeSource<? extends T> source, kotlin.jvm.functions.Function1<? super T, ? extends R> mapper) {
        this(source, dj0.Interop.fn(mapper));
    }
}
