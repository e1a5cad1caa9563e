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

import load.Key;

import request.RequestOptions;

import signature.KeyCache;
import signature.UiModeKey;
import signature.VersionKey;

public class ImageLoader {
    public static void loadResource(ImageView imageView, int res) {
        if (imageView == null) {
            return;
        }
        RequestManager requestManager = Glide.with(AppContext.context);
        Integer model = res;
        RequestBuilder builder = requestManager.i();
        builder.F = model;
        builder.H = true;
        Context context = builder.A;
        ConcurrentMap<String, Key> packageKeys = KeyCache.KEYS_BY_PACKAGE;
        String packageName = context.getPackageName();
        Key versionKey = packageKeys.get(packageName);
        if (versionKey == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                context.getPackageName();
                packageInfo = null;
            }
            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            VersionKey newKey = new VersionKey(version);
            versionKey = packageKeys.putIfAbsent(packageName, newKey);
            if (versionKey == null) {
                versionKey = newKey;
            }
        }
        // Night-mode bits of the current UI mode.
        int nightMode = context.getResources().getConfiguration().uiMode & 0x30;
        UiModeKey uiModeKey = new UiModeKey(nightMode, versionKey);
        builder.a(new RequestOptions().signature(uiModeKey)).x(imageView);
    }

    public static void loadUrl(ImageView imageView, String url) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        RequestBuilder builder = Glide.with(AppContext.context).i();
        builder.F = url;
        builder.H = true;
        builder.x(imageView);
    }

    public static void loadUrlWithPlaceholder(ImageView imageView, String url, int shape) {
        if (imageView == null) {
            return;
        }
        int imageHolder;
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

        if (TextUtils.isEmpty(url)) {
            loadResource(imageView, imageHolder);
        } else {
            RequestBuilder builder = Glide.with(AppContext.context).i();
            builder.F = url;
            builder.H = true;
            ((RequestBuilder) builder.i(imageHolder)).x(imageView);
        }
    }
}
