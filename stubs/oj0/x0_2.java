// Stand-in for RxJava's FlowableSingleSingle under its shortened name: hands on to io.reactivex.rxjava3.
package oj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class x0_2<T> extends dj0.Interop.SingleOf<T> {
    public x0_2(Publisher<? extends T> source) {
        super(Flowable.fromPublisher((Publisher<T>) source).singleOrError());
    }
}
