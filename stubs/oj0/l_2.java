// Stand-in for RxJava's FlowableDoFinally under its shortened name: hands on to io.reactivex.rxjava3.
package oj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class l_2<T> extends a_2<T, T> {
    public l_2(Publisher<? extends T> source, Action onFinally) {
        super(source, Flowable.fromPublisher((Publisher<T>) source).doFinally(onFinally));
    }

    public l_2(Publisher<? extends T> source, kotlin.jvm.functions.Function0<?> onFinally) {
        this(source, dj0.Interop.action(onFinally));
    }
}
