/*
 * Listener for the give-up dialog opened by DeviceAddConsumer: the positive button only dismisses
 * the dialog, while the negative one dismisses it and finishes DeviceAddActivity.
 */
package app.deviceadd;

import android.content.DialogInterface;

import com.oblatix.app.moudle.deviceadd.DeviceAddActivity;

import app.common.DialogCallback;

public class GiveUpDialogListener implements DialogCallback {

    public final DeviceAddActivity activity;

    public GiveUpDialogListener(DeviceAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void onNegative(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
