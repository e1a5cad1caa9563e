/*
 * Bottom-aligned dialog for one device. It shows the device's icon, name, status text and a
 * picture chosen by its type, plus a round button coloured by the device's switch attribute. The
 * caller sets device, and optionally dismissListener, before showing it. onCreateDialog and
 * onStart shape the window, and onViewCreated fills the views and attaches click streams that each
 * accept at most one tap per second. onDismiss reports the switch attribute to the listener. The
 * subscribed onReceive closes the dialog or renames it in response to bus events.
 */
package app.curtain;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.oblatix.app.entity.vo.DeviceAttr;
import com.oblatix.app.entity.vo.CyneNex;
import com.oblatix.shome.R;

import org.greenrobot.eventbus.Subscribe;

import app.mesh.ListenerAdapter;
import app.device.DeviceAttrFinder;
import app.device.DeviceStatusText;
import app.dispatch.DialogResponseHandler;
import app.util.shape.AppHelper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * Control dialog for switch control devices
 *
 */
public class SwitchDeviceControlDialog extends DialogFragment {

    /**
     * Assigned in onAttach from the attaching context, so it is null until the fragment is
     * attached.
     */
    public Context context;

    /**
     * Kept as a field so onReceive can change the name later; it stays null until onViewCreated
     * runs, which is why onReceive checks it.
     */
    public TextView nameView;
    /**
     * Must be assigned before the view is created, because onViewCreated, onDismiss and onReceive
     * all read it without a null check.
     */
    public Device device;

    public static final int DEFAULT_VALUE = 0;

    /**
     * Found in onViewCreated and null when the device has none; then the button takes the off
     * colour and onDismiss passes null instead of a one-element list.
     */
    public DeviceAttr switchAttr;

    /**
     * Optional callback; when present it gets the device and the switch attribute once the dialog
     * is dismissed.
     */
    public DeviceAttrListener dismissListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        BaseActivity activity = (BaseActivity) getActivity();
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        g_2.H(this);
        return inflater.inflate(R.layout.view_switch_device_control_dialog, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // The window only exists once the dialog is started, so placement is set here: pinned to
        // the bottom edge and stretched to the full screen width.
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ImageView detailView = view.findViewById(R.id.iv_device_detail);
        ImageView iconView = view.findViewById(R.id.ic_device_icon);
        nameView = view.findViewById(R.id.tv_device_name);
        TextView descView = view.findViewById(R.id.tv_device_desc);

        iconView.setImageResource(DeviceStatusText.iconForType(device.typeCode));
        nameView.setText(device.deviceName);

        // Attribute syncing with cyneNex.attrs runs only when cyneNex is present, and always
        // before the status text is built from the device.
        CyneNex cyneNex = device.cyneNex;
        if (cyneNex != null) {
            DeviceAttrFinder.syncAttrValues(device.attributesEntities, cyneNex.attrs);
        }
        TextStyle style = DeviceStatusText.buildStatusStyle(device);
        // A null style leaves the description view with whatever text the layout gave it.
        if (style != null) {
            descView.setText(style.getText());
        }

        ImageView image = view.findViewById(R.id.iv_device_img);
        ImageView switchBtn = view.findViewById(R.id.iv_switch);

        switchAttr = DeviceAttrFinder.findSwitchAttr(device);

        int img;
        // The gl_ and dnk_ codes for the same kind of device share a picture. For example,
        // "dnk_light" gives img_device_light_one. Any code not listed falls back to the gateway
        // picture.
        switch (device.typeCode) {
            case "gl_sos_switch":
            case "dnk_sos_switch":
                img = R.drawable.img_device_sos;
                break;
            case "gl_curtain":
                img = R.drawable.ic_device_curtain_vertical;
                break;
            case "gl_light_one":
            case "dnk_light":
                img = R.drawable.img_device_light_one;
                break;
            case "gl_light_two":
                img = R.drawable.img_device_light_two;
                break;
            case "dnk_curtain_motor":
            case "gl_curtain_motor":
                img = R.drawable.ic_device_curtain;
                break;
            case "gl_smoke":
            case "dnk_smoke":
                img = R.drawable.img_device_smoke;
                break;
            case "gl_wleak":
            case "dnk_wleak":
                img = R.drawable.img_device_wleak;
                break;
            case "gl_light_three":
                img = R.drawable.img_device_light_three;
                break;
            case "gl_magnet":
            case "dnk_magnet":
                img = R.drawable.img_device_door_magnet;
                break;
            case "gl_motion":
            case "dnk_motion":
                img = R.drawable.img_device_motion;
                break;
            case "gl_natgas":
            case "dnk_natgas":
                img = R.drawable.img_device_natgas;
                break;
            case "gl_sensor":
            case "dnk_ht_sensor":
                img = R.drawable.img_device_ths;
                break;
            case "gl_socket":
            case "dnk_socket":
                img = R.drawable.img_device_socket;
                break;
            case "gl_electronic_temperature_three":
                img = R.drawable.img_device_etc;
                break;
            default:
                img = R.drawable.img_device_gateway;
                break;
        }
        image.setImageResource(img);

        // Only a switch value of exactly "on" gives the red oval. "off", any other value or a
        // missing attribute all give the green oval.
        int resId = switchAttr != null && TextUtils.equals(switchAttr.value, "on") ?
                R.drawable.shape_oval_ff0000 : R.drawable.shape_oval_29c574;
        switchBtn.setBackgroundResource(resId);

        // device detail click
        AppHelper.observeClicks(detailView)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new ListenerAdapter(this));
        // switch click
        AppHelper.observeClicks(switchBtn)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new DialogResponseHandler(this, switchBtn, descView));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The attribute is wrapped in an immutable one-element list, so the listener cannot add to
        // or remove from it.
        if (dismissListener != null) {
            dismissListener.applyAttrs(device,
                    switchAttr == null ? null : Collections.singletonList(switchAttr));
        }
        g_2.L(this);
    }

    @Subscribe
    public void onReceive(BusEvent event) {
        // Type 12 carries a Long device id and type 11 carries a String name. Any other type is
        // ignored.
        switch (event.eventType) {
            case 12:
                long id = (Long) event.eventData;
                // The Long is unboxed and compared by value. A delete-style event for device 42
                // therefore closes only a dialog whose device.id is 42.
                if (device.id == id) {
                    dismiss();
                }
                break;
            case 11:
                String name = (String) event.eventData;
                if (nameView != null) {
                    nameView.setText(name);
                }
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature has to be requested before any content is set, which is why it happens
        // right after the dialog is built.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.anim_bottom_up_alert);
        // Both back press and a touch outside the sheet close it, and either route ends in
        // onDismiss.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }
}
