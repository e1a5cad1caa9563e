/*
 * Holds a cache of LoadPath objects keyed by MultiClassKey, a shared placeholder path, and an
 * atomically swapped slot for one reusable key.
 */
package app.registry;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.util.MultiClassKey;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

public class TranscoderRegistry {
    // Placeholder path with no decoders, shared for class combinations that cannot be loaded
    public static final LoadPath<?, ?, ?> defaultTranscoder = new LoadPath<>(Object.class, Object.class, Object.class,
            Collections.singletonList(new DecodePath<>(Object.class, Object.class, Object.class,
                    Collections.emptyList(), new UnitTranscoder<>(), null)), null);
    /**
     * Cache from class combination to load path. It may also hold defaultTranscoder for
     * combinations with no real path.
     */
    public final androidx.collection.ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> transcoders = new androidx.collection.ArrayMap<>();
    /**
     * Holds at most one MultiClassKey, swapped atomically.
     */
    public final AtomicReference<MultiClassKey> loadKey = new AtomicReference<>();
}
