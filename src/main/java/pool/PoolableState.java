/*
 * Release state a pooled object carries, so use after release can be detected.
 */
package pool;

public abstract class PoolableState {

    public static final class ReleaseTracker extends PoolableState {
        public volatile boolean released;

        public final void checkNotReleased() {
            if (this.released) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
