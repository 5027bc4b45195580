// Stand-in for RxJava's SingleInternalHelper.ToFlowable under its shortened name: turns a SingleSource into a Flowable.
package sj0;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import org.reactivestreams.Publisher;

@SuppressWarnings({"unchecked", "rawtypes"})
public enum j_2 implements ij0.f_2<SingleSource, Publisher> {
    INSTANCE;

    @Override
    public Publisher apply(SingleSource source) {
        return dj0.Interop.flowable(Single.wrap(source).toFlowable());
    }
}
