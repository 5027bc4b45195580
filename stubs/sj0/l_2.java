// Stand-in for RxJava's SingleMap under its shortened name: hands on to io.reactivex.rxjava3.
package sj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class l_2<T, R> extends dj0.Interop.SingleOf<R> {
    public l_2(SingleSource<? extends T> source, Function<? super T, ? extends R> mapper) {
        super(Single.wrap((SingleSource<T>) source).map(mapper));
    }

    public l_2(SingleSource<? extends T> source, kotlin.jvm.functions.Function1<? super T, ? extends R> mapper) {
        this(source, dj0.Interop.fn(mapper));
    }
}
