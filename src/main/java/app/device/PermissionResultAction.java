/*
 * RxJava consumer for a permission result. Kind 0 is the camera path and every other kind the
 * album path. When access is granted, the callback gets "camera" with 0 or "album" with 1, and the
 * dialog closes. When access is denied and shouldShowRequestPermissionRationale is false, which
 * after a denial means the system will not prompt again, the go-to-settings notice opens with the
 * matching text.
 */
package app.device;

import android.app.Dialog;
import android.content.Context;

import app.common.ItemFilter;
import app.common.StringUtils;
import io.reactivex.functions.Consumer;
import com.tbruyelle.rxpermissions2.Permission;
import com.oblatix.shome.R;

public final class PermissionResultAction implements Consumer {
    public final int kind;

    public final ItemFilter listener;

    public final Dialog dialog;

    public final Context context;

    public PermissionResultAction(final ItemFilter filter, final Dialog dialog, final Context context, final int kind) {
        this.kind = kind;
        listener = filter;
        this.dialog = dialog;
        this.context = context;
    }

    /**
     * obj must be a Permission, or the cast throws. The dialog is dismissed only on a grant. A
     * denial that still allows a rationale changes nothing and leaves the dialog open.
     */
    @Override
    public final void accept(final Object obj) {
        switch(kind) {
            case 0: {
                final ItemFilter filter = listener;
                final Dialog dialog = this.dialog;
                final Context context = this.context;
                final Permission result = (Permission) obj;
                if (result.granted) {
                    if (filter != null) {
                        filter.accept2("camera", 0);
                    }
                    dialog.dismiss();
                } else if (!result.shouldShowRequestPermissionRationale) {
                    DialogUtils.showNoticeDialog(context, StringUtils.getString(R.string.open_camera_notice_desc));
                }
                return;
            }
            default: {
                final ItemFilter filter = listener;
                final Dialog dialog = this.dialog;
                final Context context = this.context;
                final Permission result = (Permission) obj;
                if (result.granted) {
                    if (filter != null) {
                        filter.accept2("album", 1);
                    }
                    dialog.dismiss();
                } else if (!result.shouldShowRequestPermissionRationale) {
                    DialogUtils.showNoticeDialog(context, StringUtils.getString(R.string.open_album_notice_desc));
                }
            }
        }
    }
}
