// Stand-in for RxJava's FlowableTakeUntil under its shortened name: hands on to io.reactivex.rxjava3.
package oj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class b1_2<T, U> extends a_2<T, T> {
    public b1_2(Publisher<? extends T> source, Publisher<U> other) {
        super(source, Flowable.fromPublisher((Publisher<T>) source).takeUntil(other));
    }
}
