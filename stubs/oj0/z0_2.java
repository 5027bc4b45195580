// Stand-in for RxJava's FlowableSwitchIfEmpty (what Flowable.switchIfEmpty, dj0.g_2.F, builds) under its shortened
// name: hands on to io.reactivex.rxjava3. Its two-publisher constructor concatenates, as the bills repository builds it.
package oj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class z0_2<T> extends dj0.Interop.FlowableOf<T> {
    public z0_2(Publisher<? extends T> first, Publisher<? extends T> second) {
        super(Flowable.concat(first, second));
    }

    private z0_2(Flowable<T> flowable) {
        super(flowable);
    }

    /** [source]'s items; [fallback]'s only when [source] completes without any. */
    public static <T> z0_2<T> switchIfEmpty(Publisher<? extends T> source, Publisher<? extends T> fallback) {
        return new z0_2<T>(Flowable.fromPublisher((Publisher<T>) source).switchIfEmpty((Publisher<T>) fallback));
    }
}
