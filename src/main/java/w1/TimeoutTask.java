package w1;

import com.pritatec.milink.thing.DeviceCommands;
import com.pritatec.milink.thing.MLCallback;

/**
 * Scheduled by DeviceCommands.setNet: when no device has answered in time, ends the search and
 * reports the timeout to the caller.
 */
public class TimeoutTask implements Runnable {
    public final MLCallback callback;

    public TimeoutTask(MLCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        DeviceCommands.onSetNetTimeout(callback);
    }
}
