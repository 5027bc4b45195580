// Stand-in for RxJava's SingleDoOnError under its shortened name: hands on to io.reactivex.rxjava3.
package sj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class e_2<T> extends dj0.Interop.SingleOf<T> {
    public e_2(SingleSource<? extends T> source, Consumer<? super Throwable> onError) {
        super(Single.wrap((SingleSource<T>) source).doOnError(onError));
    }

    public e_2(SingleSource<? extends T> source, kotlin.jvm.functions.Function1<? super Throwable, ?> onError) {
        this(source, dj0.Interop.consumer(onError));
    }
}
