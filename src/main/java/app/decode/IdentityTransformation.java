/*
 * Transformation that leaves resources as they are and writes nothing to the cache-key digest, so
 * the shared INSTANCE gives every use the same key contribution.
 */
package app.decode;

import com.bumptech.glide.d;

import java.security.MessageDigest;

import o8.k_2;

import com.bumptech.glide.load.engine.Resource;

public final class IdentityTransformation<T> implements k_2<T> {
    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    // returns the resource unchanged
    @Override
    public final Resource a(d context, Resource resource, int width, int height) {
        return resource;
    }

    @Override
    public final void b(MessageDigest messageDigest) {
    }
}
