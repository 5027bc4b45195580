// Stand-in for Glide's Transformation under its shortened name: a is transform, b is updateDiskCacheKey; hands on to com.bumptech.glide.load.Transformation.
package o8;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public interface k_2<T> extends Transformation<T> {
    Resource<T> a(com.bumptech.glide.d context, Resource<T> resource, int outWidth, int outHeight);

    void b(MessageDigest messageDigest);

    @Override
    default Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight) {
        return a(new com.bumptech.glide.d(context), resource, outWidth, outHeight);
    }

    @Override
    default void updateDiskCacheKey(MessageDigest messageDigest) {
        b(messageDigest);
    }
}
