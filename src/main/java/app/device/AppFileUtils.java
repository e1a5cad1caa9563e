/*
 * Builds file locations and content URIs for app files: the path of a downloaded APK named after
 * the app and a version, a URI for a per-user JPEG in the external cache's pic folder, and a JPEG
 * copy of a bitmap in the same folder under a time-stamped name. Both image methods create the pic
 * folder first, so the later file write has a parent directory.
 */
package app.device;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import app.common.AppContext;
import app.common.StringUtils;
import com.oblatix.shome.R;

import java.io.File;
import java.io.FileOutputStream;

public class AppFileUtils {

    /**
     * Only builds the path and creates or checks nothing; for version "1.2" the name is the
     * app-name string followed by "_v1.2.apk", inside the external files "apk" directory.
     */
    public static File getApkFile(String version) {
        return new File(AppContext.context.getExternalFilesDir("apk"),
                StringUtils.getString(R.string.sm_app_name) + "_v" + version + ".apk");
    }

    public static Uri getImageUri(Context context, String userCode) {
        File outPutImage = new File(context.getExternalCacheDir(), "pic");
        if (!outPutImage.exists()) {
            outPutImage.mkdirs();
        }
        outPutImage = new File(outPutImage, userCode + ".jpg");

        Uri imageUri;
        // The URI form depends on the API level. From Android 10 the image is registered through a
        // MediaStore insert and the returned content URI is used, which can be null if the insert
        // fails. From Android 7 a FileProvider URI is built, and its authority must match the
        // provider declared in the manifest. Older versions use a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {  // android 10.x
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.ImageColumns.DATA, outPutImage.getAbsolutePath());
            contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, outPutImage.getName());
            contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  //将File对象转换为一个封装过的Uri
            imageUri = FileProvider.getUriForFile(context,
                    "com.oblatix.shome.fileProvider", outPutImage);
        } else {
            imageUri = Uri.fromFile(outPutImage);
        }
        return imageUri;
    }

    public static File saveBitmapToCache(Context context, Bitmap bitmap) {
        File cacheFile = new File(context.getExternalCacheDir(), "pic");
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        // The name comes from the current millisecond time, so two calls in the same millisecond
        // write the same file. Compression runs at quality 100. Any exception is only printed, and
        // the File is returned whether or not the write succeeded.
        cacheFile = new File(cacheFile, "SIMO_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(cacheFile)) {
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                fos.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheFile;
    }
}
