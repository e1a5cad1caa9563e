/*
 * Contract called by the scene-add observers and callbacks: CommonlyCheckObserver sets the switch,
 * DeviceAttrCallback redraws the devices, and SaveSceneObserver closes the view.
 */
package app.scene;

import app.mvp.fragment.MvpView;

import com.oblatix.app.entity.vo.Device;

import java.util.List;

public interface SceneAddView extends MvpView {
  /**
   * 展示触发器
   */
  void showTrigger(String triggerType, String checkedTypeDes);

  /**
   * 展示时间段
   */
  void showTimeRange(String startDate, String endDate);

  void setCommonlyChecked(boolean checked);

  /**
   * 展示执行设备
   *
   * @param devices 执行设备列表
   */
  void showDevices(List<Device> devices);
}
