// Stand-in for Glide's ObjectKey under another name (ObjectKey is final): a Key over a cache key string, equal for equal strings,
// handing on to the real com.bumptech.glide.signature.ObjectKey.
package keys;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.signature.ObjectKey;

import java.security.MessageDigest;

public final class CacheKey implements Key {
    private final ObjectKey key;

    public CacheKey(String cacheKey) {
        this.key = new ObjectKey(cacheKey);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        key.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CacheKey && key.equals(((CacheKey) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
