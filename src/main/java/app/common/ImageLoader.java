/*
 * Loads images into ImageViews through Glide, either from a drawable resource or from a URL with a
 * placeholder chosen from a shape code. Every method returns without doing anything when the view
 * is null. All requests use AppContext.context rather than the view's own context.
 */
package app.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.common.basic.R;

import java.util.UUID;
import java.util.concurrent.ConcurrentMap;

import enums.ImageScaleType;

public class ImageLoader {
    public static void loadResource(ImageView imageView, int res) {
        if (imageView == null) {
            return;
        }
        RequestManager requestManager = Glide.with(AppContext.context);
        Integer model = res;
        requestManager.load(model).into(imageView);
    }

    /**
     * A null or empty URL returns early and leaves whatever the view already shows.
     */
    public static void loadUrl(ImageView imageView, String url) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(AppContext.context).load(url).into(imageView);
    }

    public static void loadUrlWithPlaceholder(ImageView imageView, String url, int shape) {
        if (imageView == null) {
            return;
        }
        int imageHolder;
        // The shape passes through ImageScaleType.ordinal to index HOLDER_CASES. Slots that
        // ImageLoaderSwitchMap never wrote hold 0 and reach the default, the logo drawable.
        switch (ImageLoaderSwitchMap.HOLDER_CASES[ImageScaleType.ordinal(shape)]) {
            case 1:
                imageHolder = R.drawable.ic_device_holder;
                break;
            case 2:
                imageHolder = R.drawable.ic_avatar_holder;
                break;
            case 3:
                imageHolder = R.drawable.ic_device_holder;
                break;
            case 4:
                imageHolder = R.drawable.ic_scene_selected;
                break;
            default:
                imageHolder = R.drawable.ic_logo;
                break;
        }

        // With no URL, the placeholder is loaded as the image itself. Otherwise the placeholder is
        // shown while the URL loads.
        if (TextUtils.isEmpty(url)) {
            loadResource(imageView, imageHolder);
        } else {
            Glide.with(AppContext.context).load(url).placeholder(imageHolder).into(imageView);
        }
    }
}
