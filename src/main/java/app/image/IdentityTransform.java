/*
 * A Glide transformation that returns the given resource unchanged and adds nothing to the disk
 * cache key, so applying it alters neither the image nor its cache entry.
 */
package app.image;

import android.content.Context;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

public final class IdentityTransform<T> implements Transformation<T> {
    /**
     * A shared, stateless instance typed with a wildcard, so it can be cast to a Transformation of
     * any resource type.
     */
    public static final Transformation<?> IDENTITY = new IdentityTransform<>();

    public IdentityTransform() {
    }

    @Override
    public Resource<T> transform(Context context,
                                       Resource<T> resource,
                                       int outWidth,
                                       int outHeight) {
        return resource;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }
}
