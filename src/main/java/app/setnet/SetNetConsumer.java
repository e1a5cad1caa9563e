/*
 * Implements the Rx Consumer callbacks of SetNetActivity, one instance per action, chosen by the
 * which code fixed at construction. The codes cover the location-permission result, back
 * navigation between two steps, opening the system Wi-Fi settings, toggling password visibility,
 * copying the typed SSID and key into SetNetPresenter, starting provisioning, and moving to step
 * 1. Provisioning picks its path from the device model's brand code and hands the result to a
 * SetNetCallback.
 */
package app.setnet;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import androidx.appcompat.widget.g_2;

import gateway.ApplicationHolder;
import gateway.DeviceCallback;
import app.mesh.MeshCallback;
import io.reactivex.functions.Consumer;
import udp.UdpClient;

import com.ixdavo.app.model.DnkData;
import com.ixdavo.app.model.SetWifiParam;
import com.pritatec.milink.thing.MLClientImpl;
import com.pritatec.milink.thing.entity.SetNetAO;
import com.oblatix.app.moudle.setnet.SetNetActivity;

import java.util.Objects;

public final class SetNetConsumer implements Consumer {
    /**
     * Action code: 0 to 6 are handled below, and any other value moves the activity to step 1 and
     * redraws it.
     */
    public final int which;
    public final SetNetActivity activity;

    @Override
    public final void accept(Object param) {
        switch (which) {
            case 0: {
                Boolean granted = (Boolean) param;
                // Wi-Fi info is refreshed only when the permission result is true.
                if (granted) {
                    activity.refreshWifiInfo();
                } else {
                    g_2.J("\u5982\u679c\u60a8\u7981\u6b62\u6388\u6743\u4f4d\u7f6e\u6743\u9650\uff0cAPP\u5c06\u65e0\u6cd5\u83b7\u53d6 Wi-Fi \u4fe1\u606f");
                }
                return;
            }
            case 1: {
                // Back from step 1 returns to step 0; from any other step it closes the activity.
                if (activity.step == 1) {
                    activity.step = 0;
                    activity.showCurrentStep();
                } else {
                    activity.finish();
                }
                return;
            }
            case 2: {
                activity.context.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                return;
            }
            case 3: {
                // Selected means the password is currently shown. A selected switch goes back to
                // masking, an unselected one reveals the text, and the selected state is flipped
                // afterwards.
                boolean selected = activity.ivPwdShowSwitch.isSelected();
                if (selected) {
                    activity.etWifiPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    activity.etWifiPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                EditText etWifiPwd = activity.etWifiPwd;
                // Puts the cursor after the last character once the display method has changed.
                etWifiPwd.setSelection(etWifiPwd.getText().length());
                activity.ivPwdShowSwitch.setSelected(!selected);
                return;
            }
            case 4: {
                // Keeps the presenter's ssid in step with the text field on each emitted change;
                // case 5 does the same for wifiKey.
                CharSequence text = (CharSequence) param;
                ((SetNetPresenter) activity.presenter).ssid = text.toString();
                return;
            }
            case 5: {
                CharSequence text = (CharSequence) param;
                ((SetNetPresenter) activity.presenter).wifiKey = text.toString();
                return;
            }
            case 6: {
                SetNetPresenter presenter = (SetNetPresenter) activity.presenter;
                // Without a device model nothing happens. Checks run in order: empty SSID, empty
                // key, then brand code. A brand other than the two matched leaves provisioning
                // unstarted.
                if (presenter.deviceModel != null) {
                    if (TextUtils.isEmpty(presenter.ssid)) {
                        g_2.J("\u8bf7\u8f93\u5165wifi\u540d\u79f0");
                    } else if (TextUtils.isEmpty(presenter.wifiKey)) {
                        g_2.J("\u8bf7\u8f93\u5165wifi\u5bc6\u7801");
                    } else if (TextUtils.equals(presenter.deviceModel.brandCode, "mili")) {
                        ((SetNetView) presenter.b).refresh();
                        String ssid = presenter.ssid;
                        String key = presenter.wifiKey;
                        SetNetCallback callback = new SetNetCallback(presenter, 1);
                        SetNetAO ao = new SetNetAO();
                        ao.setSsid(ssid);
                        ao.setKey(key);
                        MLClientImpl.getInstance().setNetByAP(ao, new MeshCallback(callback, 1));
                    } else if (TextUtils.equals(presenter.deviceModel.brandCode, "Ixdavo")) {
                        ((SetNetView) presenter.b).refresh();
                        ApplicationHolder holder = ApplicationHolder.getInstance();
                        String ssid = presenter.ssid;
                        String key = presenter.wifiKey;
                        SetNetCallback callback = new SetNetCallback(presenter, 2);
                        // Throws NullPointerException if no ApplicationHolder instance is
                        // available.
                        Objects.requireNonNull(holder);
                        DnkData data = new DnkData<>();
                        data.fromDev = g_2.r();
                        // The request is addressed to all devices: toDev is the limited broadcast
                        // address, and the packet is sent over UDP to
                        // ApplicationHolder.broadcastAddress.
                        data.toDev = "255.255.255.255";
                        SetWifiParam wifiParam = new SetWifiParam();
                        wifiParam.setWifiInfo(ssid, key);
                        data.data = wifiParam;
                        UdpClient.getInstance(ApplicationHolder.context).send(g_2.D(data), ApplicationHolder.broadcastAddress, new DeviceCallback(holder, wifiParam, callback));
                    }
                }
                return;
            }
            default: {
                activity.step = 1;
                activity.showCurrentStep();
                return;
            }
        }
    }

    public SetNetConsumer(SetNetActivity activity, int i) {
        which = i;
        this.activity = activity;
    }
}
