/*
 * Acts as a Consumer over Device elements. For scene add and scene detail it only appends each
 * device's CyneNex to the owner's action list, keeping the same object, so later edits made
 * through the device also show there. For the action chooser it gives the device a CyneNex,
 * reusing one already attached to a selected device with the same deviceId or building a new one,
 * and then sets the device's checked state.
 */
package app.scene;

import androidx.appcompat.widget.g_2;

import app.scenedetail.SceneDetailPresenter;
import app.cynenex.CyneNexPresenter;

import com.oblatix.app.entity.vo.ActionAttrs;
import com.oblatix.app.entity.vo.Brand;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.DeviceAttr;
import com.oblatix.app.entity.vo.CyneNex;

import java.util.function.Consumer;

import java.util.ArrayList;

/**
 * Gathers or builds one CyneNex per Device. The constructor picks the target: scene add
 * (0), scene detail (1) or the action chooser (2).
 */
public final class DeviceActionCollector implements Consumer {

  /**
   * Fixed by whichever constructor was used; accept casts owner to the matching presenter type.
   */
  public final int type;
  public final Object owner;

  public DeviceActionCollector(CyneNexPresenter presenter) {
    this.type = 2;
    this.owner = presenter;
  }

  public DeviceActionCollector(SceneAddPresenter presenter) {
    this.type = 0;
    this.owner = presenter;
  }

  public DeviceActionCollector(SceneDetailPresenter presenter) {
    this.type = 1;
    this.owner = presenter;
  }

  @Override
  public final void accept(Object element) {
    switch (type) {
      case 0:
        Device device = (Device) element;
        ((SceneAddPresenter) owner).strategyActions.add(device.cyneNex);
        break;
      case 1:
        Device device1 = (Device) element;
        ((SceneDetailPresenter) owner).editActions.add(device1.cyneNex);
        break;
      default:
        Device device2 = (Device) element;
        CyneNexPresenter presenter2 = (CyneNexPresenter) owner;
        CyneNex action = null;
        // 按 deviceId 查找已选择设备的执行器
        if (!g_2.v(presenter2.selectedDevices)) {
          // When several selected devices share the deviceId, findAny may return any of them;
          // DeviceActionMatcher type 2 compares deviceId values only.
          Device selected = (Device) presenter2.selectedDevices.stream()
                  .filter(new DeviceActionMatcher(device2, 2))
                  .findAny()
                  .orElse(null);
          if (selected != null) {
            action = selected.cyneNex;
          }
        }

        if (action == null) {
          action = new CyneNex();
          // Only a positive strategyId is copied; otherwise the field keeps its default.
          if (presenter2.strategyId > 0) { // 编辑
            action.strategyId = (presenter2.strategyId);
          }
          action.entityId = (device2.deviceId);
          Brand brand = device2.brand;
          if (brand != null) {
            action.brandId = (brand.id);
          }
          // spaceId is stored as text, so 12 becomes "12".
          action.spaceId = (String.valueOf(device2.spaceId));
          action.spaceName = (device2.spaceName);
          action.attrs = new ArrayList<>();
          // 填充所有属性
          if (!g_2.v(device2.attributesEntities)) {
            for (DeviceAttr attr : device2.attributesEntities) {
              ActionAttrs sceneData = new ActionAttrs();
              sceneData.attrCode = attr.attributeCode;
              sceneData.attrValue = attr.value;
              action.attrs.add(sceneData);
            }
          }
        }
        device2.cyneNex = action;
        // 如果有已选择的设备，需要打钩
        if (!g_2.v(presenter2.deviceIds)) {
          // Devices not in deviceIds are set to unchecked, which overwrites any earlier isChecked
          // value.
          device2.isChecked = presenter2.deviceIds.contains(device2.deviceId);
        }
        break;
    }
  }

}
