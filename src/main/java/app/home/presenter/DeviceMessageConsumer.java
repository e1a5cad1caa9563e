/*
 * Shared Consumer instances chosen by mode: mode 1 clears a Message's checkStatus, mode 2 sets it,
 * and every other mode parses a Device's icon URL, so four of the six constants behave the same.
 */
package app.home.presenter;

import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.Message;

import java.util.function.Consumer;

public final class DeviceMessageConsumer implements Consumer {
    public static final DeviceMessageConsumer iconParser;
    public static final DeviceMessageConsumer uncheckMessage;
    public static final DeviceMessageConsumer checkMessage;
    public static final DeviceMessageConsumer iconParserSecond;
    public static final DeviceMessageConsumer iconParserThird;
    public static final DeviceMessageConsumer iconParserFourth;

    static {
        iconParser        = new DeviceMessageConsumer(0);
        uncheckMessage    = new DeviceMessageConsumer(1);
        checkMessage      = new DeviceMessageConsumer(2);
        iconParserSecond  = new DeviceMessageConsumer(3);
        iconParserThird   = new DeviceMessageConsumer(4);
        iconParserFourth  = new DeviceMessageConsumer(5);
    }

    public final int mode;

    public DeviceMessageConsumer(int mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(Object obj) {
        // The object must match the mode's type: a Device passed to mode 1 or 2, or a Message
        // passed to any other mode, throws ClassCastException.
        switch (this.mode) {
            case 1: ((Message) obj).checkStatus = false; break;
            case 2: ((Message) obj).checkStatus = true; break;
            default: ((Device) obj).parseIconUrl(); break;
        }
    }
}
