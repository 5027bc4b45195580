// Stand-in for RxJava's SingleObserveOn under its shortened name: hands on to io.reactivex.rxjava3.
package sj0;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.functions.*;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class m_2<T> extends dj0.Interop.SingleOf<T> {
    public m_2(SingleSource<? extends T> source, Scheduler scheduler) {
        super(Single.wrap((SingleSource<T>) source).observeOn(scheduler));
    }
}
