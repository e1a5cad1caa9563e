/*
 * Builds and shows the app's dialogs and sets up wheel pickers for strategy trigger conditions.
 * The two bind methods fill a PickerView from a DeviceAttr and attach a PickerSelectListener,
 * which writes the chosen operator or value into a shared StrategyTriggerSensor, so both pickers
 * feed the same object. The show methods inflate a layout into a dialog, route throttled click
 * streams to consumer classes in this package, size the window from the screen width and show it.
 * Results reach callers through ItemFilter callbacks, not return values.
 */
package app.device;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import app.common.ItemFilter;
import app.common.StringUtils;
import io.reactivex.internal.functions.Functions;
import app.dispatch.DialogResponseHandler;
import app.notice.CancelListener;
import app.notice.GoSettingListener;
import app.util.shape.AppHelper;
import app.wheel.WheelAdapter;
import com.oblatix.app.entity.vo.DeviceAttr;
import com.oblatix.app.entity.vo.StrategyTriggerSensor;
import com.oblatix.shome.R;
import com.oblatix.widget.picker.PickerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogUtils {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Fills the value picker for one attribute. Switch-like codes use the keys of the specs JSON
     * object as options. Numeric codes build whole steps from min up to but not including max; min
     * 10 and max 13 give "10.0", "11.0" and "12.0". Any other code leaves both lists null.
     */
    public static void bindAttrPicker(PickerView wheelView, final DeviceAttr attr, final StrategyTriggerSensor sensor) {
        List<String> optionKeyList = null;
        List<String> specList = null;
        try {
            // attr.specs must be a JSON object string. A parse failure, or a missing min, max or
            // unitName key, lands in the catch, which clears both lists.
            final JSONObject obj = new JSONObject(attr.specs);
            if (TextUtils.equals(attr.attributeCode, "state")
                    || TextUtils.equals(attr.attributeCode, "state_ch0")
                    || TextUtils.equals(attr.attributeCode, "alarm")
                    || TextUtils.equals(attr.attributeCode, "infra_red")
                    || TextUtils.equals(attr.attributeCode, "click")) {
                specList = new ArrayList<String>();
                // Options follow the order in which the JSONObject iterator returns keys, and a
                // position in this list is what the selection listener later reads.
                final Iterator<String> keys = obj.keys();
                while (keys.hasNext()) {
                    specList.add(keys.next());
                }
                optionKeyList = specList;
            } else if (TextUtils.equals(attr.attributeCode, "humity")
                    || TextUtils.equals(attr.attributeCode, "temperature")
                    || TextUtils.equals(attr.attributeCode, "formald")
                    || TextUtils.equals(attr.attributeCode, "particulate")
                    || TextUtils.equals(attr.attributeCode, "illuminance")
                    || TextUtils.equals(attr.attributeCode, "co2")) {

                // min and max go through String.valueOf before parsing, so JSON numbers and
                // numeric strings are both accepted.
                final double min = Double.parseDouble(String.valueOf(obj.get("min")));
                final double max = Double.parseDouble(String.valueOf(obj.get("max")));
                final String unitName = (String) obj.get("unitName");

                specList = new ArrayList<String>();
                // Both variables point at one list here, so the wheel's items and the stored
                // values are the same strings.
                optionKeyList = specList;
                for (double i = min; i < max; i++) {
                    specList.add(String.valueOf(i));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            specList = null;
            optionKeyList = null;
        }
        if (androidx.appcompat.widget.g_2.v(specList)) {
            wheelView.setVisibility(View.GONE);
        } else {
            wheelView.setVisibility(View.VISIBLE);
            wheelView.setCyclic(false);
            // The adapter keeps this list. getItem parses specs again on every call and, for
            // switch-like codes, shows the JSON value stored under the key instead of the key
            // itself. The listener still receives the keys.
            final List<String> items = optionKeyList;
            wheelView.setAdapter(new WheelAdapter() {
                @Override
                public int getItemsCount() {
                    return items.size();
                }

                @Override
                public Object getItem(int index) {
                    String item = items.get(index);

                    final DeviceAttr attr1 = attr;
                    try {
                        final JSONObject spec = new JSONObject(attr1.specs);
                        if (TextUtils.equals(attr1.attributeCode, "state")
                                || TextUtils.equals(attr1.attributeCode, "state_ch0")
                                || TextUtils.equals(attr1.attributeCode, "alarm")
                                || TextUtils.equals(attr1.attributeCode, "infra_red")
                                || TextUtils.equals(attr1.attributeCode, "click")) {
                            item = (String) spec.get(item);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return item;
                }
            });
            // Kind 1 makes the listener parse the selected entry into sensor.numberValue. It
            // receives specList, so a selection maps to the key, not to the display text.
            wheelView.setOnItemSelectedListener(new PickerSelectListener(sensor, specList, 1));
            // The first option is selected and the wheel refreshed only after the adapter and
            // listener are attached.
            wheelView.setCurrentItem(0);
            wheelView.refresh();
        }
    }

    /**
     * Only numeric attribute codes get an operator list of eq, lt and mt; for any other code
     * listOprs stays null.
     */
    public static void bindOperatorPicker(PickerView wheelView, final DeviceAttr attr, final StrategyTriggerSensor sensor) {
        List<String> listOprs = null;
        if (TextUtils.equals(attr.attributeCode, "humity")
                || TextUtils.equals(attr.attributeCode, "humity")
                || TextUtils.equals(attr.attributeCode, "temperature")
                || TextUtils.equals(attr.attributeCode, "formald")
                || TextUtils.equals(attr.attributeCode, "particulate")
                || TextUtils.equals(attr.attributeCode, "illuminance")
                || TextUtils.equals(attr.attributeCode, "co2")) {
            // Raw operator codes are what gets stored; the wheel shows only their descriptions via
            // StrategyTriggerSensor.getOperatorDesc.
            listOprs = Arrays.asList("eq", "lt", "mt");
        }
        if (androidx.appcompat.widget.g_2.v(listOprs)) {
            wheelView.setVisibility(View.GONE);
            // The "yes" marker makes the value picker's listener (kind 1) copy the picked value
            // into changeTo. It must be set before a value is picked for that copy to happen.
            sensor.changeTo = "yes";
        } else {
            wheelView.setVisibility(View.VISIBLE);
            wheelView.setCyclic(false);
            final List<String> items = listOprs;
            wheelView.setAdapter(new WheelAdapter() {
                @Override
                public int getItemsCount() {
                    return items.size();
                }

                @Override
                public Object getItem(final int index) {
                    return StrategyTriggerSensor.getOperatorDesc(items.get(index));
                }
            });
            // Kind 0 stores the raw operator code of the selected row in sensor.operator.
            wheelView.setOnItemSelectedListener(new PickerSelectListener(sensor, listOprs, 0));
            wheelView.setCurrentItem(0);
            wheelView.refresh();
        }
    }

    /**
     * Centered, non-cancelable dialog at 80% of the screen width, for example 864 px on a 1080 px
     * screen. Cancel only dismisses the dialog. Confirm passes the EditText, callback and dialog
     * to DialogResponseHandler. throttleFirst drops repeat clicks within 1000 ms, so a quick
     * double tap fires once.
     */
    public static void showCreateHomeDialog(Context context, ItemFilter<String> listener) {
        final Dialog dialog = app.devicedetail.DialogUtils.createDialog(context, R.style.Common_Dialog, 1);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_create_home, null);
        EditText etName = dialogView.findViewById(R.id.et_name);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = dialogView.findViewById(R.id.tv_confirm);
        AppHelper.observeClicks(tvCancel).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new DialogDismissAction(dialog, 3), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        AppHelper.observeClicks(tvConfirm).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new DialogResponseHandler(etName, listener, dialog), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // Android requires window features to be requested before setContentView is called, which
        // happens below.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setGravity(Gravity.CENTER);

        int windowWidth = context.getResources().getDisplayMetrics().widthPixels;
        dialog.setContentView(dialogView, new ViewGroup.MarginLayoutParams(
                (int) (windowWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * AlertDialog whose positive button goes through GoSettingListener and whose negative button
     * uses CancelListener; it cannot be dismissed by back or outside taps.
     */
    public static void showNoticeDialog(Context context, String desc) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Common_AlertDialog);
        builder.setTitle(StringUtils.getString(R.string.notice)).setMessage(desc).setPositiveButton(
                StringUtils.getString(R.string.go_setting), new GoSettingListener(context))
                .setNegativeButton(StringUtils.getString(R.string.cancel), CancelListener.INSTANCE)
                .setCancelable(false);
        AlertDialog alert = builder.create();
        alert.show();
        // The width is set after show(), so the dialog's own layout on showing does not reset it.
        // It is 95% of the display width, for example 1026 px of 1080.
        Window dialogWindow = alert.getWindow();
        Display d = dialogWindow.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = (int) (d.getWidth() * 0.95);
        params.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(params);
    }

    /**
     * Time picker shown at the bottom of the screen. defaultTime is split on ':'; "07:30" asks for
     * hour "07" and minute "30", while "7" gives hour "7" and minute "00". Confirm joins the
     * current items with a colon through PickerConfirmAction.
     */
    public static void showTimePickDialog(Context context, String defaultTime, ItemFilter<String> listener) {
        final Dialog dialog = app.devicedetail.DialogUtils.createDialog(context, R.style.Common_Dialog, 1);
        View dialogView = dialog.getLayoutInflater().inflate(R.layout.view_time_pick_dialog, null);
        PickerView pvHour = dialogView.findViewById(R.id.pv_hour);
        PickerView pvMinutes = dialogView.findViewById(R.id.pv_minutes);
        TextView tvConfirm = dialogView.findViewById(R.id.tv_confirm);
        List<String> hours = androidx.appcompat.widget.g_2.p();
        List<String> minutes = androidx.appcompat.widget.g_2.q();

        String defaultHour = "00";
        String defaultMinutes = "00";
        if (!TextUtils.isEmpty(defaultTime)) {
            String[] data = defaultTime.split(":");
            defaultHour = data.length >= 1 ? data[0] : "00";
            defaultMinutes = data.length >= 2 ? data[1] : "00";
        }
        pvHour.setCyclic(false);
        // Matching is by exact string. An unmatched value falls back to size / 2, for example
        // index 12 for a list of 24 entries. The current item is set before the adapter is
        // attached.
        pvHour.setCurrentItem(hours.contains(defaultHour) ? hours.indexOf(defaultHour) : hours.size() / 2);
        pvHour.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return hours.size();
            }

            @Override
            public Object getItem(int index) {
                return hours.get(index);
            }
        });
        pvMinutes.setCyclic(false);
        pvMinutes.setCurrentItem(minutes.contains(defaultMinutes) ? minutes.indexOf(defaultMinutes) : minutes.size() / 2);
        pvMinutes.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return minutes.size();
            }

            @Override
            public Object getItem(int index) {
                return minutes.get(index);
            }
        });

        // Only the confirm button is wired, with the same 1000 ms throttle as the other dialogs.
        AppHelper.observeClicks(tvConfirm).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new PickerConfirmAction(pvHour, pvMinutes, listener, dialog),
                        Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer());

        // Full screen width with a slide-up animation. This method does not call setCancelable, so
        // the dialog keeps whatever cancel behavior it already has.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.anim_bottom_up_alert);
        int windowWidth = context.getResources().getDisplayMetrics().widthPixels;
        dialog.setContentView(dialogView, new ViewGroup.MarginLayoutParams(
                windowWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * msgCount picks the mode. A non-null count shows the count message with the click_to_see
     * text; null shows name and msgContent with the i_see text. DialogResponseHandler receives
     * msgCount too, so it can tell the two modes apart.
     */
    public static void showWarnMsgDialog(Context context, Integer msgCount, String name, String msgContent) {
        final Dialog dialog = app.devicedetail.DialogUtils.createDialog(context, R.style.Common_Dialog, 1);
        View dialogView = dialog.getLayoutInflater().inflate(R.layout.view_warn_msg_dialog, null);
        TextView tvMsg = dialogView.findViewById(R.id.tv_msg_content);
        TextView tvAction = dialogView.findViewById(R.id.tv_action);

        String msg;
        int actionText;
        if (msgCount != null) {
            msg = StringUtils.getFormattedString(R.string.have_number_of_warn_msg, msgCount);
            actionText = R.string.click_to_see;
        } else {
            msg = StringUtils.getFormattedString(R.string.warn_msg_info, name, msgContent);
            actionText = R.string.i_see;
        }
        tvMsg.setText(msg);
        tvAction.setText(actionText);

        AppHelper.observeClicks(tvAction).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new DialogResponseHandler(msgCount, context, dialog),
                        Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setGravity(Gravity.CENTER);

        int windowWidth = context.getResources().getDisplayMetrics().widthPixels;
        dialog.setContentView(dialogView, new ViewGroup.MarginLayoutParams(
                (int) (windowWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }
}
