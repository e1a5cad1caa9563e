/*
 * Maps data classes to resource encoders. getEncoder scans entries in list order, returns the
 * first one whose class equals the given class or is a supertype of it, and returns null when none
 * matches.
 */
package app.registry;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.ResourceEncoder;

public class ResourceEncoderRegistry {
    public final List<Entry<?>> encoders = new ArrayList<>();

    public static final class Entry<T> {
        public final Class<T> dataClass;
        public final ResourceEncoder<T> encoder;

        public Entry(Class<T> dataClass, ResourceEncoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }
    }

    // Returns the first registered encoder whose data class accepts the given resource class
    public synchronized <Z> ResourceEncoder<Z> getEncoder(Class<Z> resourceClass) {
        // Order decides ties: an Object entry placed before a Bitmap entry wins for Bitmap.
        for (Entry<?> entry : encoders) {
            if (entry.dataClass.isAssignableFrom(resourceClass)) {
                return (ResourceEncoder<Z>) entry.encoder;
            }
        }
        return null;
    }
}
