// Stand-in for RxJava's FlowableIgnoreElementsCompletable under its shortened name: hands on to io.reactivex.rxjava3.
package oj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class d0_2 extends dj0.Interop.CompletableOf {
    public <T> d0_2(Publisher<? extends T> source) {
        super(Flowable.fromPublisher((Publisher<T>) source).ignoreElements());
    }
}
