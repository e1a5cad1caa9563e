/*
 * Loads the device list, keeps only the devices that are switched on, and switches them all off
 * with a single control request. After a successful close the list reloads. The same devices list
 * is filled by loadData and read by closeAll, so closeAll works on whatever the last load left.
 */
package running;

import android.text.TextUtils;

import androidx.appcompat.widget.g_2;

import com.common.basic.protocol.bean.BaseResult;
import com.common.basic.protocol.exception.ApiException;
import com.oblatix.app.entity.dto.request.ControlBeanParam;
import com.oblatix.app.entity.dto.request.DeviceParam;
import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.DeviceAttr;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.api.HomeApi;
import app.device.DeviceAttrFinder;
import app.observer.BaseObserver;

/**
 * Loads the running devices (online, switchable, switch attribute "on") and turns them all off
 * with one control request.
 */
public class RunningDevicePresenter extends androidx.viewpager2.widget.d_2<RunningDeviceView> {
    /**
     * The list is final and cleared on each load instead of being replaced, so any view holding
     * this reference sees the new contents.
     */
    public final List<Device> devices = new ArrayList<>();

    public RunningDevicePresenter(RunningDeviceView view) {
        super(view);
    }

    public void loadData() {
        this.b(HomeApi.getDeviceList().subscribeWith(new BaseObserver<BaseResult<List<Device>>>(false) {
            @Override
            public void handleGenericError(Throwable error) {
                super.handleGenericError(error);
                // On both kinds of error, hideContent is called after the base handling, so the
                // loading state ends even when no list arrives.
                RunningDevicePresenter.this.b.hideContent();
            }

            @Override
            public void handleApiError(ApiException error) {
                super.handleApiError(error);
                RunningDevicePresenter.this.b.hideContent();
            }

            @Override
            public void onResult(BaseResult<List<Device>> result) {
                // The list is cleared before the null check, so a reply without data shows an
                // empty list rather than stale devices.
                devices.clear();
                if (result.data != null) {
                    for (Device device : result.data) {
                        DeviceAttr switchAttr = DeviceAttrFinder.findSensorAttr(device);
                        // A device is kept only when all three conditions hold. For example, of
                        // three devices, a switchable one that is "on" stays, while a switchable
                        // one that is "off" and a non-switchable one are dropped, so one
                        // DeviceParam goes out later.
                        if (device.switchable() && switchAttr != null && TextUtils.equals(switchAttr.value, "on")) {
                            devices.add(device);
                        }
                    }
                }
                RunningDevicePresenter.this.b.hideContent();
                RunningDevicePresenter.this.b.showDevices(devices);
            }
        }));
    }

    /** Sends "off" for the switch attribute of every running device, then reloads. */
    public void closeAll() {
        // The early return skips building and sending a request based on g_2.v(devices).
        if (g_2.v(devices)) {
            return;
        }
        ControlBeanParam param = new ControlBeanParam();
        param.controlBeanList = new ArrayList<>();
        for (Device device : devices) {
            // Every device in the list passed the non-null switch attribute check in loadData,
            // which is why this lookup is not checked again here.
            DeviceAttr switchAttr = DeviceAttrFinder.findSensorAttr(device);
            // This changes the attribute object in place, so the local devices already read "off"
            // before the server answers.
            switchAttr.value = "off";
            DeviceParam deviceParam = new DeviceParam();
            deviceParam.entityId = device.id;
            deviceParam.entityCode = device.deviceCode;
            deviceParam.sourcePlatForm = device.sourcePlatform;
            deviceParam.typeCode = device.typeCode;
            // Only the switch attribute is sent, so the device's other attributes are left out of
            // the request.
            deviceParam.attributesEntities = Collections.singletonList(switchAttr);
            param.controlBeanList.add(deviceParam);
        }
        // refresh is called on b before the control request is sent.
        this.b.refresh();
        this.b(HomeApi.deviceControl(param).subscribeWith(new BaseObserver<BaseResult<Object>>(true, false) {
            @Override
            public void onResult(BaseResult<Object> result) {
                g_2.J("操作成功");
                g_2.G(new BusEvent<>(0));
                // Reloading after success rebuilds the list from the server, and the closed
                // devices drop out because their switch attribute is no longer "on".
                loadData();
            }
        }));
    }
}
