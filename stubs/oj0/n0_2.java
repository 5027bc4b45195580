// Stand-in for RxJava's FlowableOnErrorReturn under its shortened name: hands on to io.reactivex.rxjava3.
package oj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class n0_2<T> extends a_2<T, T> {
    public n0_2(Publisher<? extends T> source, Function<? super Throwable, ? extends T> valueSupplier) {
        super(source, Flowable.fromPublisher((Publisher<T>) source).onErrorReturn(valueSupplier));
    }

    public n0_2(Publisher<? extends T> source, kotlin.jvm.functions.Function1<? super Throwable, ? extends T> valueSupplier) {
        this(source, dj0.Interop.fn(valueSupplier));
    }
}
