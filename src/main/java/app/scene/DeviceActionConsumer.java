package app.scene;

import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.CyneNex;

import java.util.function.Consumer;

/**
 * Both types run the same code. The element is cast to CyneNex, so any other element type
 * throws ClassCastException.
 */
public final class DeviceActionConsumer implements Consumer {
    public final int type;
    public final Device device;

    public DeviceActionConsumer(Device device, int type) {
        this.type = type;
        this.device = device;
    }

    @Override
    public final void accept(Object obj) {
        switch (type) {
            case 0:
                CyneNex action = (CyneNex) obj;
                action = device.cyneNex;
                break;
            default:
                CyneNex action1 = (CyneNex) obj;
                action1 = device.cyneNex;
                break;
        }
    }
}
