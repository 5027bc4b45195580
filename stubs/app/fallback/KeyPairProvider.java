// Stand-in for kotlin-reflect's lock-based storage manager under a renamed name (kotlin-reflect's internals are not on the class path): only the lazy value, its result on a recursive call and the key with its computation, as app.fallback's copies extend, build and read them.
package app.fallback;

import kotlin.jvm.functions.Function0;

public class KeyPairProvider {

    /** A lazy value of the storage manager: createResult gives what a recursive call gets. */
    public abstract static class Request<T> {
        public final KeyPairProvider storageManager;
        public final Function0<? extends T> computable;

        public Request(KeyPairProvider storageManager, Function0<? extends T> computable) {
            this.storageManager = storageManager;
            this.computable = computable;
        }

        protected abstract Result<T> createResult(boolean firstTime);
    }

    /** What a recursive call gets: value, and whether it falls through. */
    public static final class Result<T> {
        public final T value;
        public final boolean fallThrough;

        public Result(T value, boolean fallThrough) {
            this.value = value;
            this.fallThrough = fallThrough;
        }
    }

    /** A key's computation: action gives its value. */
    public static class Thunk<T> {
        public final Function0<? extends T> action;

        public Thunk(Function0<? extends T> action) {
            this.action = action;
        }
    }
}
