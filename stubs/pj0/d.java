// Stand-in for RxJava's MaybeDelayWithCompletable under its shortened name: hands on to io.reactivex.rxjava3.
package pj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class d<T> extends dj0.Interop.MaybeOf<T> {
    public d(MaybeSource<? extends T> source, CompletableSource other) {
        super(Completable.wrap(other).andThen((MaybeSource<T>) source));
    }
}
