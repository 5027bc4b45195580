package app.livedata2;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.n0_2;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * MutableLiveData whose value reaches observers once per emission: an observer attached later does
 * not receive the last value again. (Java, so that Kotlin callers keep the {@code value} property.)
 */
public class SingleEventMutableLiveData<T> extends n0_2<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        super.observe(owner, value -> {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value);
            }
        });
    }

    @Override
    public void setValue(T value) {
        pending.set(true);
        super.setValue(value);
    }

    /** Emits {@code value} once. */
    public void sendEvent(T value) {
        setValue(value);
    }
}
