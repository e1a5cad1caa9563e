/*
 * A Glide ResourceDecoder that turns an android.graphics.ImageDecoder.Source into a Bitmap wrapped
 * in a BitmapResource. decode casts the source and hands Glide's request options to decodeSource.
 * decodeSource packs the decode format, downsample strategy, hardware permission, preferred color
 * space and requested size into a Listener. ImageDecoder calls that Listener once the header is
 * read, and it sets the allocator, memory policy, target size and color space before any pixels
 * are decoded.
 */
package app.image;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.graphics.ImageDecoder.ImageInfo;
import android.graphics.ImageDecoder.OnHeaderDecodedListener;
import android.graphics.ImageDecoder.Source;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.io.IOException;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public abstract class BaseImageDecoder<T> implements ResourceDecoder<Object, T> {
    /**
     * Glide's shared hardware-bitmap policy, fetched once per decoder and consulted for every
     * header.
     */
    public final HardwareConfigState policy;

    public BaseImageDecoder() {
        policy = HardwareConfigState.getInstance();
    }

    @Override
    public boolean handles(Object source, Options options) throws IOException {
        // Anything that is not an ImageDecoder source fails this cast.
        Source imageSource = (Source) source;
        return true;
    }

    @Override
    public Resource<T> decode(Object source, int width, int height, Options options) throws IOException {
        return decodeSource((Source) source, width, height, options);
    }

    public final Resource<T> decodeSource(
            Source source, final int width, final int height, final Options options) throws IOException {
        final DecodeFormat decodeFormat = options.get(Downsampler.DECODE_FORMAT);
        final DownsampleStrategy downsampleStrategy = options.get(DownsampleStrategy.OPTION);
        // A missing ALLOW_HARDWARE_CONFIG value counts as false, and the null check keeps a null
        // from being unboxed.
        final boolean isHardwareAllowed =
                options.get(Downsampler.ALLOW_HARDWARE_CONFIG) != null
                        && options.get(Downsampler.ALLOW_HARDWARE_CONFIG);
        final PreferredColorSpace colorSpace = options.get(Downsampler.PREFERRED_COLOR_SPACE);

        final Listener listener =
                new Listener(decodeFormat, downsampleStrategy, width, height, isHardwareAllowed, colorSpace);
        // decodeBitmap calls the listener after reading the header and before decoding pixels, so
        // every setting the listener makes applies to this decode.
        Bitmap bitmap = ImageDecoder.decodeBitmap(source, listener);
        if (Log.isLoggable("BitmapImageDecoder", Log.VERBOSE)) {
            bitmap.getWidth();
            bitmap.getHeight();
        }
        // The unchecked cast means T must be a type that a BitmapResource holding a Bitmap can
        // stand for.
        return (Resource<T>) new BitmapResource(bitmap, new BitmapPoolAdapter());
    }

    /**
     * An inner class, so onHeaderDecoded can read the enclosing decoder's policy. Each instance
     * holds one request's settings.
     */
    class Listener implements OnHeaderDecodedListener {
        private final DecodeFormat decodeFormat;
        private final DownsampleStrategy downsampleStrategy;
        private final int width;
        private final int height;
        private final boolean isHardwareAllowed;
        private final PreferredColorSpace colorSpace;

        Listener(DecodeFormat decodeFormat,
                 DownsampleStrategy downsampleStrategy,
                 int width,
                 int height,
                 boolean isHardwareAllowed,
                 PreferredColorSpace colorSpace) {
            this.decodeFormat = decodeFormat;
            this.downsampleStrategy = downsampleStrategy;
            this.width = width;
            this.height = height;
            this.isHardwareAllowed = isHardwareAllowed;
            this.colorSpace = colorSpace;
        }

        @SuppressLint("Override")
        @Override
        public void onHeaderDecoded(
                ImageDecoder decoder, ImageInfo info, Source source) {
            // Hardware allocation is used only when Glide's policy allows it for the requested
            // width and height and the request permits it. Otherwise pixels go to ordinary
            // software memory.
            if (policy.isHardwareConfigAllowed(width, height, isHardwareAllowed, false)) {
                decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
            } else {
                decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
            }

            // PREFER_RGB_565 turns on the low-RAM policy, which lets the decoder choose a smaller
            // pixel format such as RGB_565.
            if (decodeFormat == DecodeFormat.PREFER_RGB_565) {
                decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
            }

            // Returning false makes an incomplete or corrupt image fail the decode with the
            // exception instead of yielding a partly filled bitmap.
            decoder.setOnPartialImageListener(new ImageDecoder.OnPartialImageListener() {
                @Override
                public boolean onPartialImage(ImageDecoder.DecodeException e) {
                    return false;
                }
            });

            Size size = info.getSize();

            // Integer.MIN_VALUE asks for the image's own size.
            int targetWidth = width == Integer.MIN_VALUE ? size.getWidth() : width;
            int targetHeight = height == Integer.MIN_VALUE ? size.getHeight() : height;

            // The strategy returns one factor applied to both axes, which keeps the aspect ratio.
            // A 2000x1000 image with a factor of 0.25 becomes 500x250 after rounding.
            float  downsampleStrategyScaleFactor = downsampleStrategy.getScaleFactor(size.getWidth(), size.getHeight(), targetWidth, targetHeight);
            int outWidth = Math.round(downsampleStrategyScaleFactor * size.getWidth());
            int outHeight = Math.round(downsampleStrategyScaleFactor * size.getHeight());

            if (Log.isLoggable("ImageDecoder", Log.VERBOSE)) {
                size.getWidth();
                size.getHeight();
            }
            decoder.setTargetSize(outWidth, outHeight);

            // From API 28, Display P3 is kept only when it was requested and the image itself is
            // wide-gamut. Every other case, and API 26 to 27, decodes into sRGB.
            if (Build.VERSION.SDK_INT >= 28) {
                decoder.setTargetColorSpace(ColorSpace.get(
                        colorSpace == PreferredColorSpace.DISPLAY_P3
                                && info.getColorSpace() != null
                                && info.getColorSpace().isWideGamut()
                                ? ColorSpace.Named.DISPLAY_P3
                                : ColorSpace.Named.SRGB));
            } else if (Build.VERSION.SDK_INT >= 26) {
                decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
            }
        }
    }
}
