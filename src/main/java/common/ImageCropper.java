package common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Asks the system's crop screen to cut the picture at source to a square of width x height into
 * output; the result comes back to the activity with request code REQUEST_CROP.
 */
public class ImageCropper {
    public static final int REQUEST_CROP = 10003;

    public static void crop(Activity activity, Uri source, Uri output, int width, int height) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("output", output);
        intent.putExtra("outputFormat", "JPEG");
        activity.startActivityForResult(intent, REQUEST_CROP);
    }
}
