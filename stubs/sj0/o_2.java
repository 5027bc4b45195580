// Stand-in for RxJava's SingleResumeNext under its shortened name: hands on to io.reactivex.rxjava3.
package sj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class o_2<T> extends dj0.Interop.SingleOf<T> {
    public o_2(SingleSource<? extends T> source, Function<? super Throwable, ? extends SingleSource<? extends T>> next) {
        super(Single.wrap((SingleSource<T>) source).onErrorResumeNext(next));
    }

    // Extra overload, absent from RxJava's SingleResumeNext, taking a Kotlin Function1.
    public o_2(SingleSource<? extends T> source, kotlin.jvm.functions.Function1<? super Throwable, ? extends SingleSource<? extends T>> next) {
        this(source, dj0.Interop.fn(next));
    }
}
