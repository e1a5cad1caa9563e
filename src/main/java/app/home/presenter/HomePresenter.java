/*
 * Drives the home screen. It loads homes, rooms, devices, scene strategies, the home name, the arm
 * state and the unread-message count, and pushes each result to the HomeView cast from b.
 * loadSpaces picks the current home and then calls loadHomeData, which fans out the other
 * requests. The room list (through SpaceCallback) and the device list can arrive in either order,
 * and each arrival reruns updateDeviceCounts and selectSpace, so the counts and visible cards
 * settle once both are in. Device commands go through controlDevice, reached from card toggles
 * and, through DeviceControlListener, from the control dialog.
 */
package app.home.presenter;

import android.text.TextUtils;

import androidx.appcompat.widget.g_2;

import com.common.basic.protocol.bean.BaseResult;
import com.common.basic.protocol.exception.ApiException;
import com.oblatix.app.entity.dto.request.BatchDeviceDefenceParam;
import com.oblatix.app.entity.dto.request.ControlBeanParam;
import com.oblatix.app.entity.dto.request.DeviceParam;
import com.oblatix.app.entity.dto.request.MessageListParam;
import com.oblatix.app.entity.dto.request.StrategyParam;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.DeviceAttr;
import com.oblatix.app.entity.vo.Space;
import com.oblatix.app.entity.vo.Strategy;

import app.api.ApiClient;
import app.api.HomeApi;
import app.api.HomeApiService;
import app.common.PreferenceUtils;
import app.curtain.ResultCallback;
import app.defence.DeviceFilter;
import app.device.DeviceAttrFinder;
import app.device.DeviceStatusText;
import app.mesh.ListenerAdapter;
import app.observer.BaseObserver;
import app.observer.IoMainTransformer;
import app.util.shape.AppHelper;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;

public class HomePresenter extends androidx.viewpager2.widget.d_2 {
    /**
     * Tab list: a synthetic all-devices entry at index 0 followed by spacesWithCount, rebuilt by
     * SpaceCallback; selectedIndex indexes into it.
     */
    public final List<Space> allSpaces = new ArrayList<>();
    public String homeName;
    public List<Device> devices = new ArrayList<>();
    /**
     * Set by MessageCallback on the first unread-count result; until then every loadHomeData call
     * asks for the count again.
     */
    public boolean hasLoadedMessages;
    public long lastSyncTime;
    public Space currentSpace;
    public List<Space> spaces;
    public List<Space> spacesWithCount;
    public Space selectedSpace;
    /**
     * Kept across reloads, so each new room or device result reapplies the same tab.
     */
    public int selectedIndex;
    /**
     * Devices of the selected tab; selectSpace clears and refills it in place, so the same
     * instance reaches showDevices each time.
     */
    public final List<Device> visibleDevices = new ArrayList();
    public List<Strategy> strategies;

    public HomePresenter(HomeView view) {
        super(view);
    }

    /**
     * Counts devices per room with a full scan: devices in rooms 5, 5 and 7 give room 5 a count of
     * 2 and room 9 a count of 0. It is skipped when g_2.v returns true for either list.
     */
    public static void updateDeviceCounts(HomePresenter presenter) {
        if (!g_2.v(presenter.spacesWithCount) && !g_2.v(presenter.devices)) {
            for (Space space : presenter.spacesWithCount) {
                int count = 0;
                for (Device device : presenter.devices) {
                    if (device.spaceId == space.spaceId) {
                        count++;
                    }
                }
                space.deviceCount = count;
            }

        }
    }

    public void controlDevice(Device device, List<DeviceAttr> attrs, ResultCallback<Device> callback) {
        // Wraps the device and its attributes in a one-element control list; the attrs are copied
        // into a new list rather than kept.
        ControlBeanParam param = new ControlBeanParam();
        param.controlBeanList = new ArrayList();
        DeviceParam deviceParam = new DeviceParam();
        deviceParam.entityId = device.id;
        deviceParam.entityCode = device.deviceCode;
        deviceParam.sourcePlatForm = device.sourcePlatform;
        deviceParam.typeCode = device.typeCode;
        deviceParam.attributesEntities = new ArrayList();
        deviceParam.attributesEntities.addAll(attrs);
        param.controlBeanList.add(deviceParam);
        ((HomeView) this.b).refresh();
        Observable request = HomeApi.deviceControl(param);
        BaseObserver observer = new BaseObserver<BaseResult<Object>>(false, false) {
            @Override
            public void handleGenericError(Throwable error) {
                super.handleGenericError(error);
                ((HomeView) HomePresenter.this.b).hideContent();
            }

            @Override
            public void handleApiError(ApiException error) {
                super.handleApiError(error);
                ((HomeView) HomePresenter.this.b).hideContent();
            }

            @Override
            public void onResult(BaseResult<Object> result) {
                ((HomeView) HomePresenter.this.b).hideContent();
                ResultCallback resultCallback = callback;
                // callback may be null; the caller receives the device passed in, not the server
                // reply.
                if (resultCallback != null) {
                    resultCallback.onResult(device);
                }
            }
        };
        request.subscribe(observer);
        this.b(observer);
    }

    /**
     * Opens the control dialog for the device's panType. Changes go through controlDevice, and
     * the security dialog's arm toggle reaches this presenter through the ListenerAdapter.
     */
    public void onItemClicked(Device device) {
        AppHelper.openDeviceControl(((HomeView) this.b).getHostActivity(), device, new DeviceControlListener(this), new ListenerAdapter(this));
    }

    /**
     * The card's power switch: flips the switch attribute between "on" and "off" and sends it.
     * Offline devices and devices without a switch attribute are left as they are.
     */
    public void onDevicePowerToggle(Device device) {
        DeviceAttr switchAttr = DeviceAttrFinder.findSensorAttr(device);
        if (switchAttr == null || !DeviceStatusText.checkDeviceOnline(device)) {
            ((HomeView) this.b).showDevices(this.visibleDevices);
            return;
        }
        // "on" becomes "off", and any other value, null included, becomes "on". The attribute
        // object is changed before the request, and the card list is redrawn only after success.
        switchAttr.value = TextUtils.equals(switchAttr.value, "on") ? "off" : "on";
        controlDevice(device, Collections.singletonList(switchAttr), result -> ((HomeView) this.b).showDevices(this.visibleDevices));
    }

    public void loadStrategies() {
        Observable request;
        // The request is built while holding the HomeApi.class lock, as in the other loaders here;
        // the network call starts at subscribe, outside the lock.
        synchronized (HomeApi.class) {
            StrategyParam param = new StrategyParam();
            param.spaceId = AppHelper.currentSpaceId;
            param.isCommonly = "1";
            request = ApiClient.getInstance().create(HomeApiService.class).getStrategyList(param).compose(IoMainTransformer.INSTANCE);
        }
        BaseObserver observer = new BaseObserver<BaseResult<List<Strategy>>>(false) {
            @Override
            public void onResult(BaseResult<List<Strategy>> result) {
                // The data list is stored as it is, null included, and passed straight to the
                // view.
                HomePresenter.this.strategies = (List) result.data;
                ((HomeView) HomePresenter.this.b).showStrategies(HomePresenter.this.strategies);
            }
        };
        request.subscribe(observer);
        this.b(observer);
    }

    public void loadDevices() {
        this.b(HomeApi.getDeviceList().subscribeWith(new BaseObserver<BaseResult<List<Device>>>(false) {
            @Override
            public void handleGenericError(Throwable error) {
                super.handleGenericError(error);
                ((HomeView) HomePresenter.this.b).hideContent();
            }

            @Override
            public void handleApiError(ApiException error) {
                super.handleApiError(error);
                ((HomeView) HomePresenter.this.b).hideContent();
            }

            @Override
            public void onResult(BaseResult<List<Device>> result) {
                List data = (List) result.data;
                if (data != null) {
                    // peek calls parseIconUrl on each device while they are collected into a new
                    // list that replaces devices.
                    HomePresenter.this.devices = (List) data.stream().peek(DeviceMessageConsumer.iconParser).collect(Collectors.toList());
                    updateDeviceCounts(HomePresenter.this);
                    // Reapplies the current tab so the cards reflect the new list.
                    HomePresenter.this.selectSpace(HomePresenter.this.selectedIndex);
                }
                // The sync time and hideContent also run when data is null, which leaves the
                // previous device list in place.
                HomePresenter.this.lastSyncTime = System.currentTimeMillis();
                ((HomeView) HomePresenter.this.b).hideContent();
            }
        }));
    }

    public void loadHomeData() {
        // The unread count is requested on each call until MessageCallback sets hasLoadedMessages.
        if (!this.hasLoadedMessages) {
            // A missing last_use_time preference is sent as "0".
            String lastUseTime = String.valueOf(PreferenceUtils.getLong("last_use_time", 0L));
            Observable messageRequest;
            synchronized (HomeApi.class) {
                MessageListParam param = new MessageListParam();
                param.homeId = AppHelper.currentSpaceId;
                param.type = 2;
                param.lastTime = lastUseTime;
                messageRequest = ApiClient.getInstance().create(HomeApiService.class).getUnreadMessageCount(param).compose(IoMainTransformer.INSTANCE);
            }
            MessageCallback messageCallback = new MessageCallback(this, false);
            messageRequest.subscribe(messageCallback);
            this.b(messageCallback);
        }

        this.loadDefenceStatus();
        this.loadHomeName();
        this.loadStrategies();
        // Rooms of the current home go to SpaceCallback; unlike loadSpaces, this call passes the
        // current space id.
        Observable spacesRequest = HomeApi.getHomeSpaces(AppHelper.currentSpaceId);
        SpaceCallback spaceCallback = new SpaceCallback(this, false);
        spacesRequest.subscribe(spaceCallback);
        this.b(spaceCallback);
        // Devices are requested last, but responses can return in any order; updateDeviceCounts
        // and selectSpace run on both the room and the device result for that reason.
        this.loadDevices();
    }

    public void loadDefenceStatus() {
        Observable request;
        synchronized (HomeApi.class) {
            request = ApiClient.getInstance().create(HomeApiService.class).querySpaceDefenceStatus(AppHelper.currentSpaceId).compose(IoMainTransformer.INSTANCE);
        }
        BaseObserver observer = new BaseObserver<BaseResult<BatchDeviceDefenceParam>>(false) {
            @Override
            public void onResult(BaseResult<BatchDeviceDefenceParam> result) {
                BatchDeviceDefenceParam status = result.data;
                // Only a bufangStatus of exactly "1" shows as armed; null data leaves the view
                // unchanged.
                if (status != null) {
                    ((HomeView) HomePresenter.this.b).showDefenceStatus(TextUtils.equals(status.bufangStatus, "1"));
                }

            }
        };
        request.subscribe(observer);
        this.b(observer);
    }

    public void loadSpaces() {
        // Passes 0 instead of the current id; the filtered result becomes spaces, the list the
        // current home is chosen from.
        Observable request = HomeApi.getHomeSpaces(0L);
        BaseObserver observer = new BaseObserver<BaseResult<List<Space>>>(false) {
            @Override
            public void onResult(BaseResult<List<Space>> result) {
                ((HomeView) HomePresenter.this.b).hideContent();
                List data = (List) result.data;
                // Null data only hides the list; currentSpace keeps its earlier value and
                // loadHomeData is not called.
                if (data != null) {
                    // The list is shown exactly when g_2.v returns false for the filtered result.
                    HomePresenter.this.spaces = (List) data.stream().filter(DeviceFilter.SPACE_PRESENT).collect(Collectors.toList());
                    ((HomeView) HomePresenter.this.b).setSpaceListVisible(g_2.v(HomePresenter.this.spaces) ^ true);
                    // Reset first, so a filtered list for which g_2.v returns true leaves no
                    // current home and skips loadHomeData.
                    HomePresenter.this.currentSpace = null;
                    if (!g_2.v(HomePresenter.this.spaces)) {
                        long spaceId = AppHelper.currentSpaceId;
                        // The saved id is used when it is positive and found in the list;
                        // otherwise the first entry is used. A saved id of 12 with homes 3 and 8
                        // gives home 3, whose id and name then overwrite the saved ones.
                        if (spaceId > 0) {
                            HomePresenter.this.currentSpace = (Space) HomePresenter.this.spaces.stream().filter(new EntityIdFilter(spaceId, 0)).findAny().orElse((Space) null);
                        }
                        if (HomePresenter.this.currentSpace == null) {
                            HomePresenter.this.currentSpace = HomePresenter.this.spaces.get(0);
                        }
                        if (HomePresenter.this.currentSpace != null) {
                            AppHelper.setCurrentSpaceId(HomePresenter.this.currentSpace.spaceId);
                            AppHelper.setCurrentSpaceName(HomePresenter.this.currentSpace.spaceName);
                        }
                    }
                    if (HomePresenter.this.currentSpace != null) {
                        ((HomeView) HomePresenter.this.b).showCurrentSpace(HomePresenter.this.currentSpace);
                        // Every successful home load reloads all data for the chosen home.
                        HomePresenter.this.loadHomeData();
                    }
                } else {
                    ((HomeView) HomePresenter.this.b).setSpaceListVisible(false);
                }
            }
        };
        request.subscribe(observer);
        this.b(observer);
    }

    public void loadHomeName() {
        Observable request;
        synchronized (HomeApi.class) {
            request = ApiClient.getInstance().create(HomeApiService.class).getDeviceSummary(AppHelper.currentSpaceId).compose(IoMainTransformer.INSTANCE);
        }
        BaseObserver observer = new BaseObserver<BaseResult<String>>(false) {
            @Override
            public void handleApiError(ApiException error) {
                super.handleApiError(error);
                ((HomeView) HomePresenter.this.b).showHomeName("");
            }

            @Override
            public void onResult(BaseResult<String> result) {
                HomePresenter presenter = HomePresenter.this;
                String data = result.data;
                // homeName keeps null when the server sends none, while the view gets an empty
                // string; an API error also shows an empty name.
                presenter.homeName = data;
                HomeView view = (HomeView) HomePresenter.this.b;
                String name;
                if (data == null) {
                    name = "";
                } else {
                    name = data;
                }
                view.showHomeName(name);
            }
        };
        request.subscribe(observer);
        this.b(observer);
    }

    public void selectSpace(int index) {
        // When g_2.v returns false for allSpaces, index must be within it or get throws; when
        // g_2.v returns true, the previous selectedSpace stays.
        this.selectedIndex = index;
        if (!g_2.v(this.allSpaces)) {
            this.selectedSpace = this.allSpaces.get(this.selectedIndex);
        }
        this.visibleDevices.clear();
        List<Device> devices = this.devices;
        if (devices != null && this.selectedSpace != null) {
            for (Device device : devices) {
                // The synthetic tab is recognised by its name, so a real room with the same name
                // would also show every device.
                if (TextUtils.equals(this.selectedSpace.spaceName, "全部")) {
                    this.visibleDevices.add(device);
                    continue;
                }
                if (device.spaceId == this.selectedSpace.spaceId) {
                    this.visibleDevices.add(device);
                }
            }
        }
        ((HomeView) this.b).showDevices(this.visibleDevices);
    }
}
