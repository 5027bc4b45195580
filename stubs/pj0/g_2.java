// Stand-in for RxJava's MaybeFilterSingle under its shortened name: hands on to io.reactivex.rxjava3.
package pj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class g_2<T> extends dj0.Interop.MaybeOf<T> {
    public g_2(SingleSource<? extends T> source, Predicate<? super T> predicate) {
        super(Single.wrap((SingleSource<T>) source).filter(predicate));
    }

    public g_2(SingleSource<? extends T> source, kotlin.jvm.functions.Function1<? super T, Boolean> predicate) {
        this(source, dj0.Interop.predicate(predicate));
    }
}
