// Stand-in for RxJava's FlowableObserveOn under its shortened name: hands on to io.reactivex.rxjava3.
package oj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class i0_2<T> extends a_2<T, T> {
    public i0_2(Publisher<? extends T> source, Scheduler scheduler) {
        super(source, Flowable.fromPublisher((Publisher<T>) source).observeOn(scheduler));
    }
}
