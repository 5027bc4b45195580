// Stand-in for RxJava's FlowableMap under its shortened name: hands on to io.reactivex.rxjava3.
package oj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class h0_2<T, U> extends a_2<T, U> {
    public h0_2(Publisher<? extends T> source, Function<? super T, ? extends U> mapper) {
        super(source, Flowable.fromPublisher((Publisher<T>) source).map(mapper));
    }

    public h0_2(Publisher<? extends T> source, kotlin.jvm.functions.Function1<? super T, ? extends U> mapper) {
        this(source, dj0.Interop.fn(mapper));
    }
}
