// Stand-in for RxJava's FlowableFlatMapSingle under its shortened name: hands on to io.reactivex.rxjava3.
package oj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class w_2<T, R> extends a_2<T, R> {
    // Takes no delayErrors or maxConcurrency, unlike RxJava's class; flatMapSingle(mapper) runs
    // with no error delay and no concurrency limit.
    public w_2(Publisher<? extends T> source, Function<? super T, ? extends SingleSource<? extends R>> mapper) {
        super(source, Flowable.fromPublisher((Publisher<T>) source).flatMapSingle(mapper));
    }

    public w_2(Publisher<? extends T> source, kotlin.jvm.functions.Function1<? super T, ? extends SingleSource<? extends R>> mapper) {
        this(source, dj0.Interop.fn(mapper));
    }
}
