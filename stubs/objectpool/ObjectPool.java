// Stand-in for androidx.core.util.Pools.Pool under another name: acquire and release as the real pool has them.
package objectpool;

import androidx.core.util.Pools;

public interface ObjectPool<T> extends Pools.Pool<T> {
}
