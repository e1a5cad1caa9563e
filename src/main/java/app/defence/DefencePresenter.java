/*
 * Loads the current space's defence devices and hands them to the view with two status flags, and
 * sends a batch defence-status update for all loaded devices. Both requests are composed with
 * IoMainTransformer and handled by BaseObserver subclasses whose onResult runs only on success.
 * The devices field links the two calls: updateDeviceStates reads the list stored by the last
 * loadDevices result, and after a successful update it calls loadDevices again so the field and
 * the view reflect the new states.
 */
package app.defence;

import androidx.appcompat.widget.g_2;
import androidx.viewpager2.widget.d_2;

import io.reactivex.Observable;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.entity.vo.Device;

import java.util.stream.Collectors;

import java.util.List;

import app.api.HomeApi;
import app.api.HomeApiService;
import app.observer.BaseObserver;
import app.observer.IoMainTransformer;
import app.util.shape.AppHelper;

import app.api.ApiClient;

public class DefencePresenter extends d_2 {

    public DefencePresenter(DefenceView view) {
        super(view);
    }

    /**
     * Null until the first loadDevices result arrives; each later load replaces it rather than
     * merging.
     */
    public List<Device> devices;

    public void loadDevices() {

        Observable<BaseResult<List<Device>>> result;
        // Only building the request runs under the HomeApi class lock; the subscription below
        // happens outside it. currentSpaceId is read once here, so a later space change needs a
        // new load.
        synchronized (HomeApi.class) {
            result = ApiClient.getInstance().create(HomeApiService.class).getDefenceDevices(AppHelper.currentSpaceId).compose(IoMainTransformer.INSTANCE);
        }

        BaseObserver<BaseResult<List<Device>>> observer = new BaseObserver<BaseResult<List<Device>>>() {
            @Override
            public void onResult(BaseResult<List<Device>> baseResult) {


                // Null entries are dropped before storing, so the status checks below never see a
                // null device.
                devices = (List) baseResult.data.stream().filter(DeviceFilter.IS_DEVICE_PRESENT)
                        .collect(Collectors.toList());

                // Example: statuses "1", "0", null give active true and defence true; all-null
                // statuses give both false, as does an empty list, since anyMatch on nothing is
                // false.
                boolean active = devices.stream().anyMatch(DeviceFilter.IS_DEVICE_PRESENT_ALT);
                boolean defence = devices.stream().anyMatch(DeviceFilter.IS_DEVICE_DISARMED);
                ((DefenceView) DefencePresenter.this.b).onDevicesLoaded(devices, active, defence);
            }
        };
        result.subscribe(observer);
        b(observer);
    }

    public void updateDeviceStates(boolean active) {
        if (g_2.v(devices)) {
            return;
        }
        // Each device contributes its id through DeviceFieldExtractor.DEVICE_ID; duplicate or null
        // ids are passed on unchanged.
        List<String> list = (List) devices.stream().map(DeviceFieldExtractor.DEVICE_ID)
                        .collect(Collectors.toList());

        Observable<BaseResult<Object>> result = HomeApi.batchUpdateDeviceDefenceStatus(active, list);
        BaseObserver<BaseResult<Object>> observer = new BaseObserver<BaseResult<Object>>() {
            @Override
            public void onResult(BaseResult<Object> baseResult) {
                // These success steps run in this order and end with a reload; when the request
                // fails none of them run and devices keeps its old contents.
                g_2.J("操作成功");
                g_2.G(new BusEvent<>(0));
                g_2.G(new BusEvent<>(10));
                // 更新获取状态
                loadDevices();
            }
        };
        result.subscribe(observer);
        b(observer);
    }
}
