// Stand-in for RxJava's FlowableInternalHelper.RequestMax under its shortened name: requests everything from a subscription; an error it is handed goes to RxJavaPlugins as not handled.
package oj0;

import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import org.reactivestreams.Subscription;

public enum f0_2 implements ij0.e_2<Object> {
    INSTANCE;

    @Override
    public void accept(Object t) {
        if (t instanceof wo0.c_2) {
            ((wo0.c_2) t).l(Long.MAX_VALUE);
        } else if (t instanceof Subscription) {
            ((Subscription) t).request(Long.MAX_VALUE);
        } else if (t instanceof Throwable) {
            RxJavaPlugins.onError(new OnErrorNotImplementedException((Throwable) t));
        }
    }
}
