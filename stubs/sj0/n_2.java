// Stand-in for RxJava's SingleOnErrorReturn under its shortened name: hands on to io.reactivex.rxjava3.
package sj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class n_2<T> extends dj0.Interop.SingleOf<T> {
    public n_2(SingleSource<? extends T> source, Function<? super Throwable, ? extends T> valueSupplier) {
        super(Single.wrap((SingleSource<T>) source).onErrorReturn((Function) valueSupplier));
    }

    // Extra overload, absent from RxJava's SingleOnErrorReturn, taking a Kotlin Function1.
    public n_2(SingleSource<? extends T> source, kotlin.jvm.functions.Function1<? super Throwable, ? extends T> valueSupplier) {
        this(source, dj0.Interop.fn(valueSupplier));
    }
}
