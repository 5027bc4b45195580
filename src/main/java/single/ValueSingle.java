package single;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;

import java.util.concurrent.Callable;

/**
 * A Single that gives each subscriber the value its source computes at subscription time.
 */
public final class ValueSingle<T> extends Single<T> {
    public final Callable<? extends T> source;

    public ValueSingle(Callable<? extends T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        Single.<T>fromCallable(source).subscribe(observer);
    }
}
