package app.curtain;

import android.os.Bundle;
import android.view.View;

import com.oblatix.app.entity.pojo.event.BusEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * Control dialog of a motor curtain (panType curtain_motor): the curtain's slider, open, close and
 * stop, sending through dismissListener. It closes on BusEvent 12 and renames on 11 like the
 * curtain's.
 */
public class CurtainMotorControlDialog extends CurtainControlDialog {

    public DeviceAttrListener dismissListener;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        listener = dismissListener;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    @Subscribe
    public void onReceive(BusEvent event) {
        super.onReceive(event);
    }
}
