// Stand-in for RxJava's SingleDoOnSubscribe under its shortened name: hands on to io.reactivex.rxjava3.
package sj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class f_2<T> extends dj0.Interop.SingleOf<T> {
    public f_2(SingleSource<? extends T> source, Consumer<? super gj0.b_2> onSubscribe) {
        super(Single.wrap((SingleSource<T>) source).doOnSubscribe(d -> onSubscribe.accept(dj0.Interop.fromRx(d))));
    }

    public f_2(SingleSource<? extends T> source, kotlin.jvm.functions.Function1<? super gj0.b_2, ?> onSubscribe) {
        this(source, dj0.Interop.consumer(onSubscribe));
    }
}
