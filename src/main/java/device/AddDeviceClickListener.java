package device;

import androidx.appcompat.widget.g_2;

import com.oblatix.app.moudle.adddevice.AddDeviceActivity;
import com.oblatix.widget.CustomToggleButton;

import java.nio.charset.StandardCharsets;

import io.reactivex.functions.Consumer;

/**
 * Input of the provisioning screen, by kind: 0 the location permission result, 1 SSID, 2 password,
 * 3 confirm, 4 cancel, 5 device count, 6 the broadcast toggle.
 */
public final class AddDeviceClickListener implements Consumer, CustomToggleButton.OnToggleListener {

    public final AddDeviceActivity activity;
    public final int kind;

    public AddDeviceClickListener(AddDeviceActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        AddDevicePresenter presenter = (AddDevicePresenter) activity.presenter;
        switch (kind) {
            case 0:
                if ((Boolean) value) {
                    activity.refreshWifiState();
                } else {
                    g_2.J("\u5982\u679c\u60a8\u7981\u6b62\u6388\u6743\u4f4d\u7f6e\u6743\u9650\uff0cAPP\u5c06\u65e0\u6cd5\u83b7\u53d6 Wi-Fi \u4fe1\u606f");
                }
                return;
            case 1:
                presenter.ssid = value.toString();
                return;
            case 2:
                presenter.password = value.toString();
                return;
            case 3:
                byte[] bssid = parseBssid(presenter.bssid);
                if (presenter.ssid == null || presenter.ssid.isEmpty() || bssid == null) {
                    g_2.J("\u8bf7\u5148\u8fde\u63a5wifi");
                    return;
                }
                String count = presenter.deviceCount == null ? "" : presenter.deviceCount.trim();
                String password = presenter.password == null ? "" : presenter.password;
                presenter.b.executeEsptouch(presenter.ssid.getBytes(StandardCharsets.UTF_8),
                        password.getBytes(StandardCharsets.UTF_8), bssid,
                        new byte[]{(byte) (presenter.broadcast ? 1 : 0)}, count.getBytes(StandardCharsets.UTF_8));
                return;
            case 4:
                presenter.b.cancelEsptouch();
                return;
            default:
                presenter.deviceCount = value.toString();
                return;
        }
    }

    @Override
    public void onToggle(boolean on) {
        ((AddDevicePresenter) activity.presenter).broadcast = on;
    }

    /** "aa:bb:cc:dd:ee:ff" to its six bytes; null when it is not a BSSID. */
    public static byte[] parseBssid(String bssid) {
        if (bssid == null) {
            return null;
        }
        String[] parts = bssid.split(":");
        if (parts.length != 6) {
            return null;
        }
        byte[] bytes = new byte[6];
        for (int i = 0; i < 6; i++) {
            try {
                bytes[i] = (byte) Integer.parseInt(parts[i], 16);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return bytes;
    }
}
