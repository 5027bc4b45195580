// Stand-in for RxJava's SingleDoFinally under its shortened name: hands on to io.reactivex.rxjava3.
package sj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class d<T> extends dj0.Interop.SingleOf<T> {
    public d(SingleSource<? extends T> source, Action onFinally) {
        super(Single.wrap((SingleSource<T>) source).doFinally(onFinally));
    }

    public d(SingleSource<? extends T> source, kotlin.jvm.functions.Function0<?> onFinally) {
        this(source, dj0.Interop.action(onFinally));
    }
}
