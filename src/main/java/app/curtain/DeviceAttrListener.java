/*
 * Interface for applying a list of attributes to a device, either plainly or with a ResultCallback
 * that receives a Device.
 */
package app.curtain;

import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.DeviceAttr;

import java.util.List;

public interface DeviceAttrListener {

    boolean applyAttrs(Device device, List<DeviceAttr> attrs);

    boolean applyAttrsWithCallback(Device device, List<DeviceAttr> attrs, ResultCallback<Device> callback);

}
