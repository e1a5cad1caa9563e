/*
 * Asks each header parser in list order for an image's orientation or type and returns the first
 * answer that is not the "unknown" value (-1 for orientation, UNKNOWN for type). A stream that
 * cannot mark is wrapped in a RecyclableBufferedInputStream backed by the array pool. The stream
 * is marked with a 5242880-byte (5 MiB) read limit and reset after each parser, so every parser
 * starts from the same position.
 */
package com.bumptech.glide.load;

import f1.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import z0.ArrayPool;

public final class ImageHeaderParserUtils {

    public static int getOrientation(List<ImageHeaderParser> list, InputStream inputStream, ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            int orientation = -1;
            try {
                orientation = imageHeaderParser.getOrientation(inputStream, arrayPool);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                // This runs whether the parser found a value, found nothing or threw, so the reset
                // happens even on the early return.
                inputStream.reset();
            }
        }
        return -1;
    }

    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> list, InputStream inputStream, ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            ImageHeaderParser.ImageType imageType = ImageHeaderParser.ImageType.UNKNOWN;
            try {
                ImageHeaderParser.ImageType type = imageHeaderParser.getType(inputStream);
                // imageType is always UNKNOWN at this point, so any other type ends the search.
                if (type != imageType) {
                    return type;
                }
            } finally {
                inputStream.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
