// Stand-in for RxJava's CompletableToSingle under its shortened name: hands on to io.reactivex.rxjava3.
package nj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class p_2<T> extends dj0.Interop.SingleOf<T> {
    public p_2(CompletableSource source, T completionValue) {
        super(Completable.wrap(source).toSingleDefault(completionValue));
    }
}
