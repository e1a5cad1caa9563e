package app.registry;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import keys.MultiClassKey;

import loading.DecodePath;
import loading.LoadPath;

import transcoding.UnitTranscoder;

public class TranscoderRegistry {
    // Placeholder path with no decoders, shared for class combinations that cannot be loaded
    public static final LoadPath<?, ?, ?> defaultTranscoder = new LoadPath<>(Object.class, Object.class, Object.class,
            Collections.singletonList(new DecodePath<>(Object.class, Object.class, Object.class,
                    Collections.emptyList(), new UnitTranscoder<>(), null)), null);
    public final androidx.collection.a_2<MultiClassKey, LoadPath<?, ?, ?>> transcoders = new androidx.collection.a_2<>();
    public final AtomicReference<MultiClassKey> loadKey = new AtomicReference<>();
}
