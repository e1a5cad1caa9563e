/*
 * Bottom-anchored dialog fragment that shows one device's icon, name, status text and defence
 * state, with a defence toggle and a detail button. The caller assigns the public device field,
 * and optionally actionListener, before the view is built. onViewCreated fills the views from them
 * and wires throttled click streams to ListenerAdapter and DefenceToggleHandler. While shown,
 * onReceive, a greenrobot EventBus subscriber method, can rename the device on screen or close the
 * dialog.
 */
package app.curtain;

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

import androidx.appcompat.widget.g_2;
import androidx.fragment.app.DialogFragment;

import com.oblatix.app.base.BaseActivity;
import com.oblatix.app.entity.pojo.TextStyle;
import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.shome.R;

import org.greenrobot.eventbus.Subscribe;

import app.device.DeviceAttrFinder;
import app.device.DeviceStatusText;
import app.mesh.ListenerAdapter;
import app.util.shape.AppHelper;

import java.util.concurrent.TimeUnit;

public class DeviceControlDialog extends DialogFragment {
    public Context context;
    /**
     * Must be assigned before the view is created, because onViewCreated and onReceive dereference
     * it without a null check.
     */
    public Device device;
    /**
     * Optional; when it is null, the defence action button and its tip text are hidden.
     */
    public ListenerAdapter actionListener;
    /**
     * Kept as a field, unlike the other views, so onReceive can change the name after the layout
     * exists; it stays null until onViewCreated runs.
     */
    public TextView deviceNameView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // fails with a ClassCastException when the host is not a BaseActivity
        BaseActivity activity = (BaseActivity) getActivity();
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // registered here, released again in onDismiss
        g_2.H(this);
        return inflater.inflate(R.layout.view_defence_device_control_dialog, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after onCreateDialog, so getDialog() returns the dialog built there; gravity BOTTOM
        // and a MATCH_PARENT width pin the window to the bottom edge across the full screen width.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ImageView deviceDetail = view.findViewById(R.id.iv_device_detail);
        ImageView deviceIcon = view.findViewById(R.id.ic_device_icon);
        deviceNameView = view.findViewById(R.id.tv_device_name);
        TextView deviceDescView = view.findViewById(R.id.tv_device_desc);
        ImageView defenceStatusView = view.findViewById(R.id.iv_defence_status);
        ImageView defenceActionView = view.findViewById(R.id.iv_defence_action);
        TextView defenceStatusTipsView = view.findViewById(R.id.tv_defence_status);

        deviceIcon.setImageResource(DeviceStatusText.iconForType(device.typeCode));
        deviceNameView.setText(device.deviceName);
        // cyneNex may be null. Attributes are synced only when it exists, and always before
        // buildStatusStyle reads the same device.
        if (device.cyneNex != null) {
            DeviceAttrFinder.syncAttrValues(device.attributesEntities, device.cyneNex.attrs);
        }
        // May return null, in which case the description keeps whatever text the layout gives it.
        TextStyle descStyle = DeviceStatusText.buildStatusStyle(device);
        if (descStyle != null) {
            deviceDescView.setText(descStyle.getText());
        }
        defenceActionView.setVisibility(actionListener != null ? View.VISIBLE : View.GONE);
        defenceStatusTipsView.setVisibility(actionListener != null ? View.VISIBLE : View.GONE);
        // All four defence views depend on isDefenceOn. With defence on, the status image is
        // img_defence_on, while the action icon, its background and the tip
        // (ic_defence_action_off, defence_unset) offer the opposite step.
        defenceStatusView.setImageResource(device.isDefenceOn() ? R.drawable.img_defence_on : R.drawable.img_defence_off);
        defenceActionView.setImageResource(device.isDefenceOn() ? R.drawable.ic_defence_action_off : R.drawable.ic_defence_action_on);
        defenceActionView.setBackgroundResource(device.isDefenceOn() ? R.drawable.shape_oval_f1f1f1 : R.drawable.shape_oval_29c574);
        defenceStatusTipsView.setText(device.isDefenceOn() ? R.string.defence_unset : R.string.defence_set);

        // throttleFirst passes the first click and drops any further click within the next 1000
        // ms, so a quick double tap fires the handler only once.
        AppHelper.observeClicks(deviceDetail).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new ListenerAdapter(this));
        // The handler gets the description, status, action and tip views so it can redraw them
        // after a toggle; the trailing 0 is its case index.
        AppHelper.observeClicks(defenceActionView).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(
                new DefenceToggleHandler(this, deviceDescView, defenceStatusView, defenceActionView, defenceStatusTipsView, 0));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        g_2.L(this);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onReceive(BusEvent event) {
        // Any other event type is ignored.
        switch (event.eventType) {
            case 12:
                // carries a device id; the dialog closes when it is the shown device
                long deviceId = (long) event.eventData;
                if (device.id == deviceId) {
                    dismiss();
                }
                break;
            case 11:
                // carries the new device name
                String deviceName = (String) event.eventData;
                // Covers events that arrive before onViewCreated has looked up the view.
                if (deviceNameView != null) {
                    deviceNameView.setText(deviceName);
                }
                break;
            default:
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // FEATURE_NO_TITLE is requested here, before the dialog gets its content; the slide-up
        // window animation and cancelling on back or on an outside touch are set on the same
        // dialog.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.anim_bottom_up_alert);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }
}
