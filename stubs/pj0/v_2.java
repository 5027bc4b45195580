// Stand-in for RxJava's MaybeOnErrorReturn under its shortened name: hands on to io.reactivex.rxjava3.
package pj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class v_2<T> extends dj0.Interop.MaybeOf<T> {
    public v_2(MaybeSource<? extends T> source, Function<? super Throwable, ? extends T> valueSupplier) {
        super(Maybe.wrap((MaybeSource<T>) source).onErrorReturn(valueSupplier));
    }

    public v_2(MaybeSource<? extends T> source, kotlin.jvm.functions.Function1<? super Throwable, ? extends T> valueSupplier) {
        this(source, dj0.Interop.fn(valueSupplier));
    }
}
