/*
 * Shows a bottom-aligned sheet for a gateway device with its icon, name, status text and an online
 * or offline image and label taken from device.isOffline(). The launching code must set device
 * before the view is created. A throttled tap on the detail icon goes to ListenerAdapter with this
 * dialog. Through its EventBus handler, event 11 renames the header, and event 12 closes the sheet
 * when the id matches this device.
 */
package app.curtain;

import com.jakewharton.rxbinding3.view.RxView;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.g_2;
import androidx.fragment.app.DialogFragment;

import app.device.DeviceAttrFinder;
import app.device.DeviceStatusText;
import app.mesh.ListenerAdapter;

import com.oblatix.app.base.BaseActivity;
import com.oblatix.app.entity.pojo.TextStyle;
import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.shome.R;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

public class GatewayControlDialog extends DialogFragment {

    public Device device;

    public Context context;
    /**
     * Kept so onReceive can rename the header after creation; it is null until onViewCreated.
     */
    public TextView nameView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        BaseActivity baseActivity = (BaseActivity) getActivity();
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with g_2.L(this) in onDismiss.
        g_2.H(this);
        return inflater.inflate(R.layout.view_gateway_device_control_dialog, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        ImageView detailView = view.findViewById(R.id.iv_device_detail);
        ImageView iconView = view.findViewById(R.id.ic_device_icon);
        nameView = view.findViewById(R.id.tv_device_name);
        TextView descView = view.findViewById(R.id.tv_device_desc);

        // 设置图标和名称
        iconView.setImageResource(DeviceStatusText.iconForType(device.typeCode));
        // Attribute values are synced from cyneNex before the status text is built, so the
        // description reflects them.
        nameView.setText(device.deviceName);

        if (device.cyneNex != null) {
            DeviceAttrFinder.syncAttrValues(device.attributesEntities, device.cyneNex.attrs);
        }

        // 设置描述
        TextStyle textStyle = DeviceStatusText.buildStatusStyle(device);
        if (textStyle != null) {
            descView.setText(textStyle.getText());
        }

        ImageView ivGatewayImg = view.findViewById(R.id.iv_gateway_img);
        TextView tvGatewayStatus = view.findViewById(R.id.tv_gateway_status);
        // The online state is read once here and is not refreshed while the sheet stays open.
        if(device.isOffline()) {
            ivGatewayImg.setImageResource(R.drawable.img_gateway_offline);
            tvGatewayStatus.setText(R.string.offline);
        } else {
            ivGatewayImg.setImageResource(R.drawable.img_gateway_online);
            tvGatewayStatus.setText(R.string.online);
        }


        // Only the first tap in each 1000 ms window reaches ListenerAdapter.
        RxView.clicks(detailView)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe(new ListenerAdapter(this));

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Unlike the climate sheet, dismissing sends no attributes.
        g_2.L(this);
    }

    @Subscribe
    public void onReceive(BusEvent event) {
        switch (event.eventType) {
            case 11:
                // new device name
                String st = (String) event.eventData;
                if(nameView != null) {
                    nameView.setText(st);
                }
                break;
            case 12:
                // close when the event is for this device
                long deviceId = (long) event.eventData;
                Device device = this.device;
                // The id is unboxed from eventData, and only a matching device closes this sheet.
                if (device.id == deviceId) {
                    dismiss();
                }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Removes the title bar, applies the bottom-up animation and allows cancel by back press
        // or outside tap.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.anim_bottom_up_alert);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }

}
