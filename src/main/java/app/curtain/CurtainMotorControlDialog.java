package app.curtain;

import android.os.Bundle;
import android.view.View;

/**
 * Control dialog of a motor curtain (panType curtain_motor): the curtain's slider, open, close and
 * stop, sending through dismissListener.
 */
public class CurtainMotorControlDialog extends CurtainControlDialog {

    public DeviceAttrListener dismissListener;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        listener = dismissListener;
        super.onViewCreated(view, savedInstanceState);
    }
}
