// Stand-in for RxJava's CompletableAndThenPublisher under its shortened name: hands on to io.reactivex.rxjava3.
package qj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class a_2<R> extends dj0.Interop.FlowableOf<R> {
    public a_2(CompletableSource source, Publisher<? extends R> next) {
        super(Completable.wrap(source).andThen(next));
    }
}
