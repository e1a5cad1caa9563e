/*
 * Keeps resource decoders grouped into named buckets. bucketPriorityList records bucket names in
 * the order they are first seen. getOrAddEntryList creates a bucket on demand and returns its live
 * list for callers to fill. getResourceClasses walks the buckets in priority order and collects,
 * without duplicates, the resource classes of entries that can decode the given data class into
 * the requested type. Both methods lock on the registry.
 */
package app.registry;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DecoderRegistry {
    public final List<String> bucketPriorityList = new ArrayList<>();
    public final Map<String, List<Entry<?, ?>>> decoders = new HashMap<>();

    /**
     * Returns the stored list itself, so entries the caller adds appear in later lookups. A new
     * bucket is appended at the end of the priority order.
     */
    public final synchronized List<Entry<?, ?>> getOrAddEntryList(String bucket) {
        if (!this.bucketPriorityList.contains(bucket)) {
            this.bucketPriorityList.add(bucket);
        }

        List<Entry<?, ?>> entries = this.decoders.get(bucket);
        if (entries == null) {
            entries = new ArrayList<>();
            this.decoders.put(bucket, entries);
        }

        return entries;
    }

    public synchronized <T, R> List<Class<R>> getResourceClasses(Class<T> dataClass, Class<R> resourceClass) {
        List<Class<R>> result = new ArrayList<>();

        // Earlier buckets contribute their classes first, so the result order follows bucket
        // priority.
        for (String bucket : this.bucketPriorityList) {
            List<Entry<?, ?>> entries = this.decoders.get(bucket);
            if (entries == null) {
                continue;
            }

            for (Entry<?, ?> entry : entries) {
                // If two entries both produce Bitmap, Bitmap is added only once.
                if (entry.handles(dataClass, resourceClass) && !result.contains(entry.resourceClass)) {
                    result.add((Class<R>) entry.resourceClass);
                }
            }
        }

        return result;
    }

    public static class Entry<T, R> {
        public final Class<T> dataClass;
        public final Class<R> resourceClass;
        public final ResourceDecoder<T, R> decoder;

        public Entry(Class<T> dataClass, Class<R> resourceClass, ResourceDecoder<T, R> decoder) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.decoder = decoder;
        }

        public boolean handles(Class<?> dataClass, Class<?> resourceClass) {
            // The entry's data class must be a supertype of the given data class, and the
            // requested resource class must be a supertype of the entry's. For example, an
            // InputStream-to-Bitmap entry handles FileInputStream requested as Object, but not as
            // Drawable.
            return this.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(this.resourceClass);
        }
    }
}
