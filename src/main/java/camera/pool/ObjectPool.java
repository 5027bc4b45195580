/*
 * Bounded pool guarded by one lock: released objects are added at the head and taken from the
 * tail, so the oldest entry always leaves first.
 */
package camera.pool;

import androidx.camera.core.ImageProxy;

import androidx.camera.core.internal.utils.RingBuffer;

import java.util.ArrayDeque;

import camera2.ImageCloseCallback;

public class ObjectPool<T> {

    /**
     * Guards every read and write of the deque; pop and isEmpty take it as well.
     */
    public final Object lock = new Object();
    public final int maxSize;
    public final ArrayDeque<T> pool;
    public final RingBuffer.OnRemoveCallback<T> callback;

    public ObjectPool(int maxSize, ImageCloseCallback callback) {
        this.maxSize = maxSize;
        this.pool = new ArrayDeque<>(maxSize);
        this.callback = callback;
    }

    // When the pool is full, the oldest entry is evicted and closed.
    public void release(T object) {
        T imageProxy = null;
        synchronized (lock) {
            // With maxSize 3 and three entries already stored, a fourth release first removes the
            // tail entry, so the size stays at three.
            if (pool.size() >= maxSize) {
                imageProxy = pop();
            }
            pool.addFirst(object);
        }

        // The evicted entry is closed outside the lock, and only when a callback was supplied at
        // construction.
        if (callback != null && imageProxy != null) {
            ((ImageProxy) imageProxy).close();
        }
    }

    public final T pop() {
        synchronized (lock) {
            return pool.removeLast();
        }
    }

    public final boolean isEmpty() {
        synchronized (lock) {
            return pool.isEmpty();
        }
    }
}
