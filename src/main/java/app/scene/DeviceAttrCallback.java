/*
 * Applies the attributes picked for a device in the scene-add flow: it rebuilds the device's
 * CyneNex attrs as code/value pairs, then redraws the presenter's device list.
 */
package app.scene;

import androidx.appcompat.widget.g_2;

import com.oblatix.app.entity.vo.ActionAttrs;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.DeviceAttr;
import com.oblatix.app.entity.vo.CyneNex;

import app.curtain.DeviceAttrListener;
import app.curtain.ResultCallback;


import java.util.ArrayList;
import java.util.List;

public class DeviceAttrCallback implements DeviceAttrListener {
  public final SceneAddPresenter presenter;

  public DeviceAttrCallback(SceneAddPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public boolean applyAttrs(Device device, List<DeviceAttr> attrs) {
    if (device != null && !g_2.v(attrs)) {
      CyneNex cyneNex = device.cyneNex;
      ArrayList<ActionAttrs> actionAttrs = new ArrayList<>();
      for (DeviceAttr attr : attrs) {
        ActionAttrs actionAttr = new ActionAttrs();
        actionAttr.attrCode = attr.attributeCode;
        actionAttr.attrValue = attr.value;
        actionAttrs.add(actionAttr);
      }
      // The existing CyneNex is changed in place, so the same object that DeviceActionCollector
      // appended to strategyActions carries the new attrs too.
      cyneNex.attrs = actionAttrs;
      device.cyneNex = cyneNex;
      presenter.strategyActions.stream().filter(new DeviceActionMatcher(device, 0)).forEach(new DeviceActionConsumer(device, 0));
      ((SceneAddView) presenter.b).showDevices(presenter.devices);
    }
    // false is returned whether or not anything was applied.
    return false;
  }

  @Override
  public boolean applyAttrsWithCallback(Device device, List<DeviceAttr> attrs, ResultCallback<Device> resultCallback) {
    return false;
  }
}
