/*
 * Runs one of four actions for the device-name screen, chosen by the type fixed at construction:
 * close the screen, validate and return the typed name, clear the input, or react to new input
 * text. Only the last action reads the value passed to accept; the others ignore it and work on
 * the activity's fields.
 */
package app.devicename;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.g_2;


import com.oblatix.app.moudle.devicename.DeviceNameActivity;
import com.oblatix.shome.R;

import app.common.StringUtils;

import java.util.Objects;

import io.reactivex.functions.Consumer;

public final class DeviceNameConsumer implements Consumer {
    @Override
    public final void accept(Object apiResponse) {
        // Types 0 to 2 are fixed actions; every other type, such as 3, falls to the default
        // branch.
        switch (type) {
            case 0:
                Activity closingActivity = activity;
                closingActivity.finish();
                return;
            case 1:
                String name = activity.etName.getText().toString();
                // The checks run in order, so an empty name is refused before the format check and
                // the format notice never appears for empty input.
                if (TextUtils.isEmpty(name)) {
                    g_2.J("\u8bbe\u5907\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a");
                } else if (!StringUtils.isValidName(name)) {
                    g_2.I(R.string.name_format_notice);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("key_device_name", name);
                    // Result code 1, with the name under key_device_name, lets the calling
                    // activity read the accepted name once this one finishes.
                    activity.setResult(1, intent);
                    activity.finish();
                }
                return;
            case 2:
                activity.etName.setText("");
                return;
            default:
                // This branch expects a CharSequence. A mismatched value throws
                // ClassCastException.
                CharSequence sequence = (CharSequence) apiResponse;
                Objects.requireNonNull(activity);
                activity.deviceName = sequence.toString();
                // Example: text "abc" stores deviceName "abc" and shows ivClear, while empty text
                // stores "" and hides it with GONE.
                activity.ivClear.setVisibility(TextUtils.isEmpty(sequence) ? View.GONE : View.VISIBLE);
                return;
        }
    }

    public DeviceNameConsumer(DeviceNameActivity deviceNameActivity, int type) {
        this.type = type;
        activity = deviceNameActivity;
    }

    public final int type;
    public final DeviceNameActivity activity;
}
