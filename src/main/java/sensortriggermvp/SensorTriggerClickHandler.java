/*
 * Handles the sensor trigger screen's close, confirm and time-range buttons and the condition
 * sheet's pick, one instance per kind, all working on the SensorTriggerPresenter the activity
 * holds. Confirming checks that the chosen condition belongs to the trigger's entity, gives the
 * timer an all-week range if none was set, and hands trigger, condition and timer back to the
 * caller. accept2 stores the picked condition, copies the matching device into the trigger, and
 * redraws the device list with the new selection.
 */
package sensortriggermvp;

import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.widget.g_2;

import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.StrategyTriggerSensor;
import com.oblatix.app.moudle.sensortrigger.SensorTriggerActivity;
import com.oblatix.app.moudle.timerange.TimeRangeActivity;

import java.util.Arrays;
import java.util.Objects;

import app.common.ItemFilter;
import app.constant.WeekDays;
import io.reactivex.functions.Consumer;

/**
 * Kind 0 closes, 1 returns result 8 with "sensor_param", "sensor_attr_param" and "time_range", 2
 * opens the time range screen (request 9). Kind 3 receives the condition sheet's sensor through
 * accept2: it becomes the trigger's condition and its device the trigger's device.
 */
public final class SensorTriggerClickHandler implements Consumer, ItemFilter {
    public final SensorTriggerActivity activity;
    /**
     * accept switches on this value; accept2 ignores it.
     */
    public final int kind;

    public SensorTriggerClickHandler(SensorTriggerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        SensorTriggerPresenter presenter = (SensorTriggerPresenter) activity.presenter;
        switch (kind) {
            case 0:
                activity.finish();
                break;
            case 1:
                // Confirm needs a condition whose entityId equals the trigger's. Objects.equals
                // treats two nulls as equal, so the first check is what stops a trigger with no
                // entityId, as a new scene starts. A condition left over from another device also
                // stops here, with a message and no result.
                if (presenter.trigger.entityId == null || presenter.triggerSensor == null
                        || !Objects.equals(presenter.triggerSensor.entityId, presenter.trigger.entityId)) {
                    g_2.J("请选择触发条件");
                    return;
                }
                // No range chosen (a range is timer type "4"): the scene is in effect every day, all day.
                if (!TextUtils.equals(presenter.timer.timerType, "4")) {
                    presenter.timer.timerType = "4";
                    // The array is cloned so that sorting leaves WeekDays.DAYS in its own order.
                    // The sorted codes are joined with commas, the same form the time range
                    // screen's confirm returns.
                    String[] days = WeekDays.DAYS.clone();
                    Arrays.sort(days);
                    presenter.timer.day = TextUtils.join(",", days);
                    presenter.timer.effectBeginTime = "00:00";
                    presenter.timer.effectEndTime = "23:59";
                }
                Intent intent = new Intent();
                intent.putExtra("sensor_param", presenter.trigger);
                intent.putExtra("sensor_attr_param", presenter.triggerSensor);
                intent.putExtra("time_range", presenter.timer);
                activity.setResult(8, intent);
                activity.finish();
                break;
            default:
                Intent rangeIntent = new Intent(activity, TimeRangeActivity.class);
                // These are the same keys the range screen's confirm puts back with result 9, so
                // the range already held goes out and the edited one can come back.
                rangeIntent.putExtra("days", presenter.days);
                rangeIntent.putExtra("start_time", presenter.startTime);
                rangeIntent.putExtra("end_time", presenter.endTime);
                activity.startActivityForResult(rangeIntent, 9);
                break;
        }
    }

    @Override
    public boolean accept2(Object item, int position) {
        SensorTriggerPresenter presenter = (SensorTriggerPresenter) activity.presenter;
        StrategyTriggerSensor sensor = (StrategyTriggerSensor) item;
        presenter.triggerSensor = sensor;
        // The loop never stops at a match, so if several devices share the sensor's entityId the
        // last one wins. A null entityId matches none: the condition is still stored, but the
        // trigger and selectedDeviceId keep their old values.
        for (Device device : presenter.deviceList) {
            if (sensor.entityId != null && device.deviceId == sensor.entityId) {
                presenter.selectedDeviceId = device.deviceId;
                presenter.trigger.setValue(device);
                presenter.trigger.spaceName = device.spaceName;
            }
        }
        presenter.b.showDevices(presenter.deviceList, presenter.selectedDeviceId);
        return false;
    }
}
