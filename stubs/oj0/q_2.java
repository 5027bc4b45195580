// Stand-in for RxJava's FlowableElementAtSingle under its shortened name: hands on to io.reactivex.rxjava3.
package oj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class q_2<T> extends dj0.Interop.SingleOf<T> {
    public q_2(Publisher<? extends T> source, T defaultItem) {
        super(defaultItem == null ? Flowable.fromPublisher((Publisher<T>) source).firstOrError() : Flowable.fromPublisher((Publisher<T>) source).first(defaultItem));
    }
}
