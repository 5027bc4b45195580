// Stand-in for RxJava's AtomicThrowable under its shortened name: gathers errors with ExceptionHelper as the real one does.
package xj0;

import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import java.util.concurrent.atomic.AtomicReference;

public final class c_2 extends AtomicReference<Throwable> {
    private static final long serialVersionUID = 3949248817947090603L;

    public boolean tryAddThrowable(Throwable t) {
        return ExceptionHelper.addThrowable(this, t);
    }

    public Throwable terminate() {
        return ExceptionHelper.terminate(this);
    }
}
