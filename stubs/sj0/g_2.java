// Stand-in for RxJava's SingleDoOnSuccess under its shortened name: hands on to io.reactivex.rxjava3.
package sj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class g_2<T> extends dj0.Interop.SingleOf<T> {
    public g_2(SingleSource<? extends T> source, Consumer<? super T> onSuccess) {
        super(Single.wrap((SingleSource<T>) source).doOnSuccess(onSuccess));
    }

    public g_2(SingleSource<? extends T> source, kotlin.jvm.functions.Function1<? super T, ?> onSuccess) {
        this(source, dj0.Interop.consumer(onSuccess));
    }
}
