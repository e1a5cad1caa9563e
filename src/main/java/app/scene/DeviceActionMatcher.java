package app.scene;

import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.CyneNex;

import java.util.function.Predicate;

/**
 * For types 0 and 1, a CyneNex's entityId is tested against the device. Any other type
 * compares two Devices by deviceId.
 */
public final class DeviceActionMatcher implements Predicate {

  public final int type;
  public final Device device;

  /**
   * Both branches store the device; type only matters in test.
   */
  public DeviceActionMatcher(Device device, int type) {
    this.type = type;
    switch (type) {
      case 1:
        this.device = device;
        break;
      default:
        this.device = device;
        break;
    }
  }

  @Override
  public final boolean test(Object obj) {
    switch (type) {
      case 0:
        CyneNex action = (CyneNex) obj;
        return action.entityId == device.deviceId;
      case 1:
        CyneNex action1 = (CyneNex) obj;
        return action1.entityId == device.deviceId;
      default:
        Device dev = (Device) obj;
        return device.deviceId == dev.deviceId;
    }
  }
}
