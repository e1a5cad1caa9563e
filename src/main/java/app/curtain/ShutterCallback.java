package app.curtain;

import android.widget.SeekBar;
import android.widget.TextView;

import com.oblatix.app.entity.pojo.TextStyle;
import com.oblatix.app.entity.vo.Device;

import app.common.StringUtils;
import app.device.DeviceStatusText;

/**
 * Result of a curtain command: kind 1 the slider was released, 2 close, 3 open. The status text
 * is rebuilt from the device, and after a slider move the bar follows the reported percentage.
 */
public class ShutterCallback implements ResultCallback<Device> {
    public final TextView statusView;
    public final SeekBar seekBar;
    public final int kind;

    public ShutterCallback(TextView statusView, int kind) {
        this(statusView, null, kind);
    }

    public ShutterCallback(TextView statusView, SeekBar seekBar, int kind) {
        this.statusView = statusView;
        this.seekBar = seekBar;
        this.kind = kind;
    }

    @Override
    public void onResult(Device device) {
        TextStyle style = DeviceStatusText.buildStatusStyle(device);
        if (style != null) {
            statusView.setText(style.getText());
        }
        if (kind == 1 && seekBar != null) {
            seekBar.setProgress(StringUtils.parseInt(DeviceStatusText.getPercentageValue(device), seekBar.getProgress()));
        }
    }
}
