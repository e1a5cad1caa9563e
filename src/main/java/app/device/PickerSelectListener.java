/*
 * Writes a wheel selection into a shared StrategyTriggerSensor. Kind 0 stores the selected
 * operator code, and every other kind stores the selected value.
 */
package app.device;

import android.text.TextUtils;

import com.oblatix.app.entity.vo.StrategyTriggerSensor;

import app.common.StringUtils;
import java.util.List;
import app.wheel.OnItemSelectedListener;

public final class PickerSelectListener implements OnItemSelectedListener {
    public final int kind;

    public final StrategyTriggerSensor sensor;

    public final List values;

    public PickerSelectListener(final StrategyTriggerSensor sensor, final List list, final int kind) {
        this.kind = kind;
        this.sensor = sensor;
        values = list;
    }

    /**
     * values must be the same list the wheel displays, so an index maps to the right entry. A
     * value is parsed by StringUtils.parseDouble with default 0.0, so "21.0" gives 21.0. A
     * changeTo of "yes" is replaced by the picked string; after that copy it no longer equals
     * "yes" unless the picked string is "yes", so later selections leave it alone.
     */
    @Override
    public final void onItemSelected(final int index) {
        switch(kind) {
            case 0: {
                final StrategyTriggerSensor sensor = this.sensor;
                final List list = values;
                sensor.operator = (String) list.get(index);
                return;
            }
            default: {
                final StrategyTriggerSensor sensor = this.sensor;
                final List list = values;
                sensor.numberValue = StringUtils.parseDouble((String) list.get(index), 0.0);
                if (TextUtils.equals(sensor.changeTo, "yes")) {
                    sensor.changeTo = (String) list.get(index);
                }
            }
        }
    }
}
