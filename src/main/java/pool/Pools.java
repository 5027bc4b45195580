/*
 * Wraps an androidx synchronized pool so that acquire falls back to a factory when the pool is
 * empty and release runs a resetter first. Objects that implement Poolable get their release
 * tracker flipped on each hand-out and each return. createPool pairs a bounded pool with the no-op
 * resetter.
 */
package pool;

import android.util.Log;

import androidx.core.util.Pools.Pool;

/**
 * Helper class for creating pools that build new instances on demand and mark pooled objects as released or in use.
 */
public final class Pools {

    public static final class SynchronizedPool<T> implements Pool<T> {
        public final Factory<T> creator;
        public final Pool<T> pool;
        public final Resetter<T> resetter;

        public SynchronizedPool(androidx.core.util.Pools.SynchronizedPool delegate, Factory<T> creator, Resetter<T> resetter) {
            this.pool = delegate;
            this.creator = creator;
            this.resetter = resetter;
        }

        @Override // androidx.core.util.Pools.Pool
        public final boolean release(T instance) {
            // The object is marked released and reset even when the delegate then returns false
            // because the pool is full and drops it.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getStateHolder().released = true;
            }
            this.resetter.reset(instance);
            return this.pool.release(instance);
        }

        @Override // androidx.core.util.Pools.Pool
        public final T acquire() {
            T instance = this.pool.acquire();
            // An empty pool returns null, so a fresh instance is created; callers get null only if
            // the factory returns it.
            if (instance == null) {
                T instance2 = this.creator.create();
                if (Log.isLoggable("FactoryPools", 2)) {
                    instance2.getClass().toString();
                }
                instance = instance2;
            }
            if (instance instanceof Poolable) {
                ((Poolable) instance).getStateHolder().released = false;
            }
            return instance;
        }
    }

    public interface Poolable {
        PoolableState.ReleaseTracker getStateHolder();
    }

    public interface Factory<T> {
        T create();
    }

    public interface Resetter<T> {
        void reset(T t);
    }

    public static SynchronizedPool createPool(int maxPoolSize, Factory factory) {
        // The androidx pool rejects a maxPoolSize of zero or less with IllegalArgumentException.
        androidx.core.util.Pools.SynchronizedPool pool = new androidx.core.util.Pools.SynchronizedPool(maxPoolSize);
        Resetter resetter = NO_OP_RESETTER;
        return new SynchronizedPool(pool, factory, resetter);
    }

    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public final void reset(Object instance) {
        }
    };
}
