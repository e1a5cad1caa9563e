/*
 * Bottom-aligned dialog for a temperature and humidity sensor. It shows the device icon, name and
 * status text, the two readings with their units, and a dry, comfortable or wet label coloured by
 * the humidity value. The caller sets device before showing it. onCreateDialog and onStart shape
 * the window, and onViewCreated fills every view and attaches a detail click stream that accepts
 * at most one tap per second. The subscribed onReceive method dismisses the dialog when an event
 * names this device's id, and changes the shown name on rename events.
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
import com.oblatix.app.entity.vo.CyneNex;
import com.oblatix.shome.R;

import org.greenrobot.eventbus.Subscribe;

import app.common.DensityUtils;
import app.common.StringUtils;
import app.mesh.ListenerAdapter;
import app.device.DeviceAttrFinder;
import app.device.DeviceStatusText;
import app.util.shape.AppHelper;

import java.util.concurrent.TimeUnit;

/**
 * Control dialog for THS sensor type
 *
 */
public class ThsDeviceControlDialog extends DialogFragment {

    /**
     * Assigned from the attaching context in onAttach and null before that.
     */
    public Context context;

    /**
     * Kept so onReceive can update the name; null until onViewCreated, which onReceive guards
     * against.
     */
    public TextView nameView;
    /**
     * Must be assigned before the view is created, since onViewCreated and onReceive read it
     * without a null check.
     */
    public Device device;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        BaseActivity activity = (BaseActivity) getActivity();
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        g_2.H(this);
        return inflater.inflate(R.layout.view_ths_device_control_dialog, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Placement can only be applied once the dialog's window exists: bottom edge, full width,
        // and a transparent background so the layout's shape shows.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);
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

        CyneNex cyneNex = device.cyneNex;
        // Syncing with cyneNex.attrs happens only when cyneNex exists, and before the status style
        // is built from the device.
        if (cyneNex != null) {
            DeviceAttrFinder.syncAttrValues(device.attributesEntities, cyneNex.attrs);
        }
        TextStyle style = DeviceStatusText.buildStatusStyle(device);
        if (style != null) {
            descView.setText(style.getText());
        }

        TextView temperatureView = view.findViewById(R.id.tv_temperature);
        TextView humidityView = view.findViewById(R.id.tv_humidity);
        TextView feelView = view.findViewById(R.id.tv_humidity_feel);

        String temperature = DeviceStatusText.getTemperatureValue(device);
        // A missing or empty reading is shown as "0", so the view reads "0℃" rather than just the
        // unit.
        if (TextUtils.isEmpty(temperature)) {
            temperature = "0";
        }
        // The unit suffix is passed to StringUtils.highlight along with an 18sp size converted to
        // pixels.
        temperatureView.setText(StringUtils.highlight(temperature + "℃", "℃", DensityUtils.spToPx(18.0F)));

        String humidity = DeviceStatusText.getHumidityValue(device);
        // As with temperature, an empty value becomes "0". That value parses as 0 below and is
        // therefore labelled dry.
        if (TextUtils.isEmpty(humidity)) {
            humidity = "0";
        }
        humidityView.setText(StringUtils.highlight(humidity + "%", "%", DensityUtils.spToPx(18.0F)));

        // humidity comfort level: dry up to 40, comfortable up to 70, wet above
        double humidityValue = StringUtils.parseDouble(humidity, -1.0);
        TextStyle humidityStyle;
        // A negative value, including the -1.0 fallback for text that does not parse, produces no
        // style. The feel view and humidity colour are then left as the layout set them.
        if (humidityValue < 0.0) {
            humidityStyle = null;
        } else {
            humidityStyle = new TextStyle();
            // Both bounds are inclusive. 40 is dry, 55 and exactly 70 are comfortable, and 70.5 is
            // wet.
            if (humidityValue <= 40.0) {
                humidityStyle.setText(R.string.dry);
                humidityStyle.setTextColorRes(R.color.c_ff9a3e);
            } else if (humidityValue <= 70.0) {
                humidityStyle.setText(R.string.comfort);
                humidityStyle.setTextColorRes(R.color.c_29c574);
            } else {
                humidityStyle.setText(R.string.wet);
                humidityStyle.setTextColorRes(R.color.c_0079ff);
            }
        }
        if (humidityStyle != null) {
            // The chosen colour goes to both the label and the humidity reading, so they always
            // match.
            feelView.setText(humidityStyle.getText());
            feelView.setTextColor(humidityStyle.getTextColor());
            humidityView.setTextColor(humidityStyle.getTextColor());
        }

        // device detail click
        AppHelper.observeClicks(detailView)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new ListenerAdapter(this));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Unlike the switch dialog, dismissal reports nothing back to any listener.
        super.onDismiss(dialog);
        g_2.L(this);
    }

    @Subscribe
    public void onReceive(BusEvent event) {
        // Type 12 carries a Long device id, and only a matching id closes the dialog. Type 11
        // carries the new name as a String. Other types are ignored.
        switch (event.eventType) {
            case 12:
                long id = (Long) event.eventData;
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
        // The title feature has to be requested before content is attached, so it comes straight
        // after the dialog is built.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.anim_bottom_up_alert);
        // Back press and touches outside the sheet both cancel it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }

}
