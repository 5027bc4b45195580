// Stand-in for RxJava's FlowableConcatMap under its shortened name: hands on to io.reactivex.rxjava3.
package oj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class f_2<T, R> extends a_2<T, R> {
    // Unlike RxJava's FlowableConcatMap, takes no prefetch count; END and BOUNDARY both pass the
    // default buffer size.
    public f_2(Publisher<? extends T> source, Function<? super T, ? extends Publisher<? extends R>> mapper, xj0.e_2 errorMode) {
        super(source, errorMode == xj0.e_2.IMMEDIATE ? Flowable.fromPublisher((Publisher<T>) source).concatMap(mapper) : Flowable.fromPublisher((Publisher<T>) source).concatMapDelayError(mapper, errorMode == xj0.e_2.END, Flowable.bufferSize()));
    }

    public f_2(Publisher<? extends T> source, kotlin.jvm.functions.Function1<? super T, ? extends Publisher<? extends R>> mapper, xj0.e_2 errorMode) {
        this(source, dj0.Interop.fn(mapper), errorMode);
    }
}
