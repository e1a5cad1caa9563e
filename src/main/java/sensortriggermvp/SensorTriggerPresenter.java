package sensortriggermvp;

import android.text.TextUtils;

import androidx.viewpager2.widget.d_2;

import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.StrategyTimer;
import com.oblatix.app.entity.vo.StrategyTrigger;
import com.oblatix.app.entity.vo.StrategyTriggerSensor;

import java.util.ArrayList;
import java.util.List;

import app.common.StringUtils;
import app.constant.WeekDays;

/**
 * Holds the trigger being edited. A new scene starts with an empty trigger (no entityId) and an
 * empty timer; days, startTime and endTime are the effective range (WeekDays codes, HH:mm).
 */
public class SensorTriggerPresenter extends d_2<SensorTriggerView> {
    public StrategyTrigger trigger = new StrategyTrigger();
    public StrategyTriggerSensor triggerSensor;
    public StrategyTimer timer = new StrategyTimer();
    public long selectedDeviceId;
    public List<Device> deviceList = new ArrayList<>();
    public String days;
    public String startTime;
    public String endTime;

    public SensorTriggerPresenter(SensorTriggerView view) {
        super(view);
    }

    /** Day names then start-end, e.g. "周一 周二 08:00-18:00"; null while no range is set. */
    public String getTimeRangeText() {
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(days)) {
            for (String day : days.split(",")) {
                int index = StringUtils.parseInt(day, -1);
                if (index > 0 && index <= WeekDays.DAY_NAMES.length) {
                    sb.append(WeekDays.DAY_NAMES[index - 1]).append(" ");
                }
            }
        }
        return sb.append(startTime).append("-").append(endTime).toString();
    }

    /** Opens the condition sheet for the sensor at this position. */
    public void onDeviceSelected(int position) {
        if (position >= 0 && position < deviceList.size()) {
            b.showAttrChooseDialog(deviceList.get(position));
        }
    }
}
