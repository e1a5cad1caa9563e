/*
 * Holds the state of the Wi-Fi provisioning screen: the chosen device model and the SSID and key
 * the user typed. onSetNetResult acts on the outcome. Both outcomes pass a fixed string to g_2.J.
 * On success it then opens DeviceAddGatewayActivity, adding the device model as an extra when one
 * is set, and closes the view.
 */
package app.setnet;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.widget.g_2;
import androidx.viewpager2.widget.d_2;

import com.oblatix.app.entity.vo.DeviceModel;
import com.oblatix.app.moudle.deviceadd.DeviceAddGatewayActivity;

public class SetNetPresenter extends d_2 {
    public DeviceModel deviceModel;
    public String ssid;
    public String wifiKey;
    public boolean isConnecting;
    public boolean isSearching;
    public boolean isFinished;

    public SetNetPresenter(SetNetView v) {
        super(v);
    }


    public final void onSetNetResult(boolean isSuccess) {
        if (isSuccess) {
            g_2.J("配网成功");
            Activity activity = ((SetNetView) b).getHostActivity();
            DeviceModel deviceModel = this.deviceModel;
            Intent intent = new Intent(activity, DeviceAddGatewayActivity.class);
            if (deviceModel != null) {
                intent.putExtra("device_model", deviceModel);
            }
            activity.startActivity(intent);
            ((SetNetView) b).close();
        } else {
            g_2.J("配网失败");
        }
    }
}
