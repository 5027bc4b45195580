// Stand-in for RxJava's SingleFlatMap under its shortened name: hands on to io.reactivex.rxjava3.
package sj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class h_2<T, R> extends dj0.Interop.SingleOf<R> {
    public h_2(SingleSource<? extends T> source, Function<? super T, ? extends SingleSource<? extends R>> mapper) {
        super(Single.wrap((SingleSource<T>) source).flatMap(mapper));
    }

    public h_2(SingleSource<? extends T> source, kotlin.jvm.functions.Function1<? super T, ? extends SingleSource<? extends R>> mapper) {
        this(source, dj0.Interop.fn(mapper));
    }
}
