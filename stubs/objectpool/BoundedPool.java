// Stand-in for androidx.core.util.Pools.SynchronizedPool under another name: the real pool, seen as an ObjectPool.
package objectpool;

import androidx.core.util.Pools;

public class BoundedPool<T> extends Pools.SynchronizedPool<T> implements ObjectPool<T> {
    public BoundedPool(int maxPoolSize) {
        super(maxPoolSize);
    }
}
