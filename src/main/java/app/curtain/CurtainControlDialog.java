/*
 * Shows a bottom-anchored curtain control sheet for one device, with a slider for the shutter
 * percentage and buttons for open all, close all, stop and device details. onViewCreated
 * dereferences device, so it must be set before the view is created; that method also looks up the
 * switch and percentage attributes into stopAttr and shutterAttr. Clicks go to ShutterClickHandler
 * and StopClickHandler, which read and write those public fields and send changes through
 * listener. On dismiss the current shutter value is sent once more, and bus events can rename or
 * close the dialog.
 */
package app.curtain;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.oblatix.app.base.BaseActivity;
import com.oblatix.app.entity.pojo.TextStyle;
import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.DeviceAttr;
import com.oblatix.app.entity.vo.CyneNex;
import com.oblatix.shome.R;

import org.greenrobot.eventbus.Subscribe;

import app.common.StringUtils;
import app.device.DeviceAttrFinder;
import app.device.DeviceStatusText;
import app.util.shape.AppHelper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**      窗帘控制弹出详情 */
public class CurtainControlDialog extends DialogFragment {

    /**
     * Fallback passed to StringUtils.parseInt when reading the stored shutter value.
     */
    private static final int DEFAULT_VALUE = 0;

    public Device device;

    public Context context;

    public TextView nameView;

    /**
     * Optional. When it is null, slider and button changes update attribute values locally but
     * nothing is sent.
     */
    public DeviceAttrListener listener;

    /**
     * Both may stay null when the device lacks such attributes; the click handlers then skip
     * sending.
     */
    public DeviceAttr stopAttr;
    public DeviceAttr shutterAttr;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        BaseActivity activity = (BaseActivity) getActivity();
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        androidx.appcompat.widget.g_2.H(this);
        return inflater.inflate(R.layout.view_curtain_vertical_device_control_dialog,
                container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog's window exists by then. It anchors the window to the
        // bottom edge at full width over a transparent background.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ImageView detail = view.findViewById(R.id.iv_device_detail);
        ImageView icon = view.findViewById(R.id.ic_device_icon);
        nameView = view.findViewById(R.id.tv_device_name);
        TextView state = view.findViewById(R.id.tv_device_desc);
        icon.setImageResource(DeviceStatusText.iconForType(device.typeCode));
        nameView.setText(device.deviceName);
        // When cyneNex is present, its attrs are synced into the device's attribute entities
        // before the status text and the attribute lookups below read them.
        CyneNex cyneNex = device.cyneNex;
        if (cyneNex != null) {
            DeviceAttrFinder.syncAttrValues(device.attributesEntities, cyneNex.attrs);
        }
        TextStyle style = DeviceStatusText.buildStatusStyle(device);
        if (style != null) {
            state.setText(style.getText());
        }
        // Only the first click in any 1000 ms window passes. Kind 0 opens the detail screen and
        // closes the dialog.
        AppHelper.observeClicks(detail)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new StopClickHandler(this, 0));

        AppCompatSeekBar seekBar = view.findViewById(R.id.sb_curtain_shutter);
        ImageView imageView = view.findViewById(R.id.iv_shutter);
        ImageView open = view.findViewById(R.id.iv_curtain_all_open);
        ImageView close = view.findViewById(R.id.iv_curtain_all_close);
        ImageView stop = view.findViewById(R.id.iv_curtain_pause);


        stopAttr = DeviceAttrFinder.findSwitchAttr(device);
        shutterAttr = DeviceAttrFinder.findPercentageAttr(device);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress to the shutter image height, which grows as progress falls. If
                // dp_200 resolves to 400 px, progress 25 gives 75 * 400 / 100 = 300 px, and
                // multiplying before dividing keeps integer precision. At progress 100 the height
                // is 0, so the dp_5 minimum is used and the image stays visible. This also runs
                // for programmatic setProgress calls, because fromUser is ignored.
                int height = (100 - progress)
                        * context.getResources().getDimensionPixelOffset(R.dimen.dp_200) / 100;
                int minHeight = context.getResources().getDimensionPixelOffset(R.dimen.dp_5);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                params.height = height == 0 ? minHeight : height;
                imageView.setLayoutParams(params);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only a finished drag sends a value. An offline device is skipped without moving
                // the slider back.
                if (device.isOffline()) {
                    return;
                }
                if (shutterAttr != null) {
                    // The progress is stored as a decimal string on the shared attribute, which
                    // onDismiss sends again later.
                    shutterAttr.value = String.valueOf(seekBar.getProgress());
                    if (listener != null) {
                        listener.applyAttrsWithCallback(device, Collections.singletonList(shutterAttr),
                                new ShutterCallback(state, seekBar, 1));
                    }
                }
            }
        });
        // The listener is attached first so these calls resize the image. 100 is used when the
        // device has no percentage attribute; otherwise the stored value replaces it, or 0 if that
        // value cannot be parsed.
        seekBar.setProgress(100);
        if (shutterAttr != null) {
            seekBar.setProgress(StringUtils.parseInt(shutterAttr.value, DEFAULT_VALUE));
        }

        // Stop uses kind 1 of StopClickHandler. Open and close share ShutterClickHandler, with
        // kind 0 for open and 1 for close.
        AppHelper.observeClicks(stop)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new StopClickHandler(this, 1));
        AppHelper.observeClicks(open)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new ShutterClickHandler(this, seekBar, state, 0));

        AppHelper.observeClicks(close)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new ShutterClickHandler(this, seekBar, state, 1));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Sends whatever value shutterAttr holds at dismissal, without a result callback, so the
        // last slider or button position is pushed again.
        if (listener != null && shutterAttr != null) {
            listener.applyAttrs(device, Collections.singletonList(shutterAttr));
        }
        androidx.appcompat.widget.g_2.L(this);
    }

    @Subscribe
    public void onReceive(BusEvent event) {
        // Only event types 12 and 11 are handled. The data is cast to a Long id for 12 and to a
        // String for 11.
        switch (event.eventType) {
            case 12:
                // Close the dialog when the event concerns this device.
                long id = (Long) event.eventData;
                if (device.id == id) {
                    dismiss();
                }
                break;
            case 11:
                // New device name.
                String name = (String) event.eventData;
                // nameView is null until onViewCreated runs, so a rename event that arrives
                // earlier is dropped.
                if (nameView != null) {
                    nameView.setText(name);
                }
                break;

        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // The title feature must be requested before the dialog's content is set, so it is done
        // here in onCreateDialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setWindowAnimations(R.style.anim_bottom_up_alert);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }
}
