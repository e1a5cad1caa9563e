/*
 * Turns a click on the add-gateway screen into navigation, with the index given at construction
 * picking the action: leave the screen, or open one of two setup screens.
 */
package gateway;

import android.content.Intent;

import com.oblatix.app.moudle.addGateway.AddGatewayActivity;
import com.oblatix.app.moudle.deviceadd.DeviceAddGatewayActivity;
import com.oblatix.app.moudle.setnet.SetNetActivity;

import io.reactivex.functions.Consumer;

/**
 * Clicks of the add-gateway screen: 0 back, 1 set the gateway up over Wi-Fi, 2 search a gateway on
 * the cable.
 */
public final class AddGatewayClickListener implements Consumer {

    public final AddGatewayActivity activity;
    public final int index;

    public AddGatewayClickListener(AddGatewayActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void accept(Object o) {
        switch (index) {
            case 0:
                activity.finish();
                return;
            // Both setup paths pass the activity's deviceModel on as the "device_model" extra, so
            // the next screen receives the model chosen here.
            case 1:
                activity.startActivity(new Intent(activity, SetNetActivity.class)
                        .putExtra("device_model", activity.deviceModel));
                return;
            // Any index other than 0 and 1 lands here, not only 2.
            default:
                activity.startActivity(new Intent(activity, DeviceAddGatewayActivity.class)
                        .putExtra("device_model", activity.deviceModel));
                return;
        }
    }
}
