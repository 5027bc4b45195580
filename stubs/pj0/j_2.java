// Stand-in for RxJava's MaybeFlatten under its shortened name: hands on to io.reactivex.rxjava3.
package pj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class j_2<T, R> extends dj0.Interop.MaybeOf<R> {
    public j_2(MaybeSource<? extends T> source, Function<? super T, ? extends MaybeSource<? extends R>> mapper) {
        super(Maybe.wrap((MaybeSource<T>) source).flatMap(mapper));
    }

    public j_2(MaybeSource<? extends T> source, kotlin.jvm.functions.Function1<? super T, ? extends MaybeSource<? extends R>> mapper) {
        this(source, dj0.Interop.fn(mapper));
    }
}
