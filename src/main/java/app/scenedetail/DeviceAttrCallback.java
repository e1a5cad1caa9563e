/*
 * Turns a set of chosen attributes for one device into that device's CyneNex action, then
 * redisplays the selected devices. Each DeviceAttr becomes an ActionAttrs with the same code and
 * value, and the new list replaces any earlier attrs. The presenter's editActions are filtered
 * with DeviceActionMatcher for this device, and each match is passed to DeviceActionConsumer.
 */
package app.scenedetail;

import com.oblatix.app.entity.vo.ActionAttrs;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.DeviceAttr;
import com.oblatix.app.entity.vo.CyneNex;

import app.curtain.DeviceAttrListener;
import app.curtain.ResultCallback;
import app.scene.DeviceActionConsumer;
import app.scene.DeviceActionMatcher;

import java.util.ArrayList;
import java.util.List;

public class DeviceAttrCallback implements DeviceAttrListener {

    public final SceneDetailPresenter presenter;

    public DeviceAttrCallback(SceneDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean applyAttrs(Device device, List<DeviceAttr> attrList) {
        SceneDetailPresenter p = this.presenter;
        CyneNex action = device.cyneNex;
        // A device with no action gets a new CyneNex keyed by its deviceId, so the attrs below
        // always have an owner.
        if (action == null) {
            action = new CyneNex();
            action.entityId = device.deviceId;
        }
        List<ActionAttrs> list = new ArrayList<>();
        for (DeviceAttr deviceAttr : attrList) {
            ActionAttrs attr = new ActionAttrs();
            attr.attrCode = deviceAttr.attributeCode;
            attr.attrValue = deviceAttr.value;
            list.add(attr);
        }
        action.attrs = list;
        device.cyneNex = action;
        p.editActions.stream().filter(new DeviceActionMatcher(device, 1)).forEach(new DeviceActionConsumer(device, 1));
        p.b.showDevices(p.selectedDevices);
        return false;
    }

    /**
     * Unlike applyAttrs, this variant ignores its ResultCallback and changes nothing; both methods
     * return false.
     */
    @Override
    public boolean applyAttrsWithCallback(Device device, List<DeviceAttr> attrList, ResultCallback<Device> resultCallback) {
        return false;
    }
}
