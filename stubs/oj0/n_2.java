// Stand-in for RxJava's FlowableDoOnLifecycle under its shortened name: hands on to io.reactivex.rxjava3.
package oj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class n_2<T> extends a_2<T, T> {
    // Takes only the subscribe callback, unlike RxJava's class, which also takes request and
    // cancel callbacks.
    public n_2(Publisher<? extends T> source, Consumer<? super wo0.c_2> onSubscribe) {
        super(source, Flowable.fromPublisher((Publisher<T>) source).doOnSubscribe(s -> onSubscribe.accept(dj0.Interop.fromRs(s))));
    }

    public n_2(Publisher<? extends T> source, kotlin.jvm.functions.Function1<? super wo0.c_2, ?> onSubscribe) {
        this(source, dj0.Interop.consumer(onSubscribe));
    }
}
