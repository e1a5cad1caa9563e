/*
 * Routes an add-device request for a chosen DeviceModel. Gateway models open AddGatewayActivity
 * directly, and every other model needs a gateway from the shared gatewayList, which
 * setGatewayList has to fill first. That list is narrowed by DeviceMatchPredicate for the model
 * and then by DeviceFilter.DEVICE_ONLINE. At each stage a g_2.v rejection passes a notice string
 * to g_2.I and returns. Several remaining gateways open a bottom dialog to pick one, while a
 * single one goes straight to AppHelper.startDeviceAddActivity.
 */
package app.device;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.g_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.DeviceModel;
import com.oblatix.app.moudle.addGateway.AddGatewayActivity;
import com.oblatix.app.moudle.devicecategory.GatewayChooseDialogAdapter;
import com.oblatix.shome.R;

import java.util.stream.Collectors;

import java.util.List;

import app.defence.DeviceFilter;
import app.deviceadd.DeviceMatchPredicate;
import app.dispatch.ActionHandler;
import app.util.shape.AppHelper;

public class AddDeviceHelper {

    /**
     * Static state written by setGatewayList and read by addDevice; the last list set stays in use
     * until the next call.
     */
    public static List<Device> gatewayList;

    /**
     * When g_2.v accepts the incoming list it is stored as passed; otherwise a new list is kept
     * holding only the devices that pass DeviceFilter.SPACE_PRESENT_ALT_3.
     */
    public static void setGatewayList(List<Device> devices) {
        if (g_2.v(devices)) {
            gatewayList = devices;
        } else {
            gatewayList = devices.stream().filter(DeviceFilter.SPACE_PRESENT_ALT_3).collect(Collectors.toList());
        }
    }

    public static void addDevice(Activity activity, DeviceModel deviceModel) {
        if (activity == null || deviceModel == null) {
            return;
        }

        // TextUtils.equals is null-safe, so a model without entityPanTypeCode takes the
        // non-gateway path. For putExtra to accept the model, DeviceModel must be Parcelable or
        // Serializable.
        if (TextUtils.equals(deviceModel.entityPanTypeCode, "gateway")) {
            Intent intent = new Intent(activity, AddGatewayActivity.class);
            intent.putExtra("device_model", deviceModel);
            activity.startActivity(intent);
            return;
        }

        if (g_2.v(gatewayList)) {
            g_2.I(R.string.add_device_without_gateway_notice);
            return;
        }


        List<Device> matchedList = (List<Device>) gatewayList.stream()
                .filter(new DeviceMatchPredicate(deviceModel)).collect(Collectors.toList());
        if (g_2.v(matchedList)) {
            g_2.I(R.string.add_device_without_gateway_notice);
            return;
        }

        // A separate notice here tells "no matching gateway" apart from "matching gateways fail
        // DeviceFilter.DEVICE_ONLINE".
        List<Device> onlineGateways = matchedList.stream().filter(DeviceFilter.DEVICE_ONLINE).collect(Collectors.toList());
        if (g_2.v(onlineGateways)) {
            g_2.I(R.string.add_device_gateway_offline_notice);
            return;
        }

        // With two or more candidates the user picks one. ActionHandler receives the activity and
        // model, and DeviceItemClickListener receives that handler plus the same onlineGateways
        // list that the adapter displays.
        if (onlineGateways.size() > 1) {
            ActionHandler handler = new ActionHandler(activity, deviceModel);

            Dialog dialog = new Dialog(activity, R.style.Common_Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = dialog.getLayoutInflater().inflate(R.layout.dialog_gateway_choose, null);
            RecyclerView rvGateways = view.findViewById(R.id.rv_gateways);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvGateways.setLayoutManager(layoutManager);
            GatewayChooseDialogAdapter adapter = new GatewayChooseDialogAdapter(onlineGateways);

            rvGateways.setAdapter(adapter);
            rvGateways.addOnItemTouchListener(new DeviceItemClickListener(handler, onlineGateways));

            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.anim_bottom_up_alert);
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            // The dialog spans the full display width in pixels and wraps its height. On a
            // 1080-pixel-wide screen it is 1080 pixels wide, anchored to the bottom by the gravity
            // set above.
            dialog.setContentView(view, new ViewGroup.MarginLayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

            dialog.show();
        } else {
            // get(0) needs at least one element, since this branch covers every size up to one.
            Device device = onlineGateways.get(0);
            AppHelper.startDeviceAddActivity(activity, device.id, device.deviceCode, deviceModel);
        }
    }


}
