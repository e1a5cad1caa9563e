/*
 * Interface: handles reports whether a source is accepted, and decode turns it into a Resource at
 * a given width and height.
 */
package com.bumptech.glide.load;

import java.io.IOException;

import v0.Options;
import y0.Resource;

public interface ResourceDecoder<T, Z> {
    Resource<Z> decode(T source, int width, int height, Options options) throws IOException;

    boolean handles(T source, Options options) throws IOException;
}
