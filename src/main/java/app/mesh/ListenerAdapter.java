/*
 * Adapts one wrapped object to several callback interfaces: each constructor stores a target
 * together with a kind number, and each interface method casts target to the type it expects.
 * accept dispatches on kind to open device details from control dialogs, tick a splash countdown,
 * finish screens, close a swipe row or show a give-up dialog. accept2 sends a device control
 * request, onFind and onDeviceFound relay search results, and create hands out an okhttp
 * EventListener. Each method works only on instances whose target has the type it casts to.
 */
package app.mesh;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import com.alibaba.sdk.android.push.popup.PopupNotifyClickListener;
import com.common.basic.protocol.bean.BaseResult;
import com.pritatec.milink.thing.MLSearcher;
import com.pritatec.milink.thing.entity.NetDeviceVO;
import com.pritatec.milink.thing.DeviceCallback;
import com.pritatec.milink.thing.DeviceInfo;
import com.pritatec.milink.thing.MLClientImpl;
import com.pritatec.model.MLDevice;
import com.oblatix.app.base.BaseActivity;
import com.oblatix.app.entity.dto.request.ControlBeanParam;
import com.oblatix.app.entity.dto.request.DeviceParam;
import com.oblatix.app.entity.vo.DeviceAttr;
import com.oblatix.app.moudle.adddevice.AddDeviceActivity;
import com.oblatix.app.moudle.deviceadd.DeviceAddGatewayActivity;
import com.oblatix.app.moudle.devicemodelchoose.DeviceModelChooseActivity;
import com.oblatix.app.moudle.devicemodelsearch.DeviceModelSearchActivity;
import com.oblatix.app.moudle.message.MessageActivity;
import com.oblatix.app.moudle.web.WebActivity;
import com.oblatix.widget.SwipeLayout;

import app.api.HomeApi;
import app.common.ItemFilter;
import app.curtain.DeviceControlDialog;
import app.curtain.ClimateControlDialog;
import app.curtain.GatewayControlDialog;
import app.curtain.SwitchDeviceControlDialog;
import app.curtain.ThsDeviceControlDialog;
import app.devicedetail.DeviceDetailPresenter;
import app.devicedetail.DeviceUpdateCallback;
import app.home.presenter.HomePresenter;
import app.splash.SplashPresenter;
import app.splash.SplashView;
import logging.AppInfo;
import app.util.shape.AppHelper;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.EventListener;

public final class ListenerAdapter implements MLSearcher, DeviceCallback, PopupNotifyClickListener, Consumer, ItemFilter, EventListener.Factory {
    /**
     * Set by the constructor from the target's type. Only accept branches on it; the other methods
     * rely on the caller picking the matching instance.
     */
    public final int kind;
    /**
     * The single wrapped object, whose real type is fixed by whichever constructor ran.
     */
    public final Object target;

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 6:
                // Kinds 6 to 10 share one pattern: open the detail screen for the dialog's device
                // id, then dismiss the dialog.
                AppHelper.startDeviceDetailActivity(((DeviceControlDialog) target).context, ((DeviceControlDialog) target).device.deviceId);
                ((DeviceControlDialog) target).dismiss();
                return;
            case 7:
                AppHelper.startDeviceDetailActivity(((ClimateControlDialog) target).context, ((ClimateControlDialog) target).device.deviceId);
                ((ClimateControlDialog) target).dismiss();
                return;
            case 8:
                AppHelper.startDeviceDetailActivity(((GatewayControlDialog) target).context, ((GatewayControlDialog) target).device.deviceId);
                ((GatewayControlDialog) target).dismiss();
                return;
            case 9:
                AppHelper.startDeviceDetailActivity(((SwitchDeviceControlDialog) target).context, ((SwitchDeviceControlDialog) target).device.deviceId);
                ((SwitchDeviceControlDialog) target).dismiss();
                return;
            case 10:
                AppHelper.startDeviceDetailActivity(((ThsDeviceControlDialog) target).context, ((ThsDeviceControlDialog) target).device.deviceId);
                ((ThsDeviceControlDialog) target).dismiss();
                return;
            case 17:
                // three-second countdown; moves on once no time is left
                SplashPresenter splashPresenter = (SplashPresenter) target;
                Long aLong = (Long) value;
                Objects.requireNonNull(splashPresenter);
                // value is the tick count: tick 1 shows 2 and stays, tick 3 shows 0 and navigates,
                // and a later tick 4 would show -1 and navigate again.
                if (3L - aLong <= 0) {
                    ((SplashView) splashPresenter.b).showErrorCode((int) (3L - aLong));
                    ((SplashView) splashPresenter.b).navigateToMain();
                } else {
                    ((SplashView) splashPresenter.b).showErrorCode((int) (3L - aLong));
                }
                return;
            case 12:
                ((DeviceModelChooseActivity) target).finish();
                return;
            case 13:
                ((DeviceModelSearchActivity) target).finish();
                return;
            case 15:
                ((MessageActivity) target).finish();
                return;
            // Reached by kind 18, from the WebActivity constructor, and by every kind without its
            // own case.
            default:
                ((WebActivity) target).finish();
                return;
            // Cases after default still match normally, because switch order does not affect which
            // case is chosen.
            case 16:
                ((SwipeLayout) target).close();
                return;
            case 5:
                ((DeviceAddGatewayActivity) target).showGiveUpDialog();
                return;
        }
    }

    @Override
    public boolean accept2(Object o, int i) {
        // sends the changed attribute as a control command for this device
        DeviceDetailPresenter deviceDetailPresenter =(DeviceDetailPresenter)this.target;
        DeviceAttr deviceAttr = (DeviceAttr) o;
        ControlBeanParam params = new ControlBeanParam();
        params.controlBeanList = new ArrayList<>();
        DeviceParam deviceParam = new DeviceParam();
        deviceParam.entityId = deviceDetailPresenter. device.entityId;
        deviceParam.entityCode = deviceDetailPresenter. device.entityCode;
        deviceParam.sourcePlatForm = deviceDetailPresenter. device.sourcePlatForm;
        deviceParam.typeCode = deviceDetailPresenter. device.typeCode;
        ArrayList<DeviceAttr> attributesEntities = new ArrayList<>();
        deviceParam.attributesEntities = attributesEntities;
        attributesEntities.add(deviceAttr);
        params.controlBeanList.add(deviceParam);
        // One request carries one DeviceParam with a single attribute, so each changed attribute
        // is sent on its own.
        Observable<BaseResult<Object>> ob = HomeApi.deviceControl(params);
        // DeviceUpdateCallback is built around the same presenter, and the subscribed callback is
        // then handed to the presenter's b.
        DeviceUpdateCallback callback = new DeviceUpdateCallback(deviceDetailPresenter);
        ob.subscribe(callback);
        deviceDetailPresenter. b(callback);
        // Returns false on every call, whatever the request's outcome.
        return false;
    }

    @Override
    public void onSysNoticeOpened(String s, String s2, Map map) {
        // Needs a BaseActivity target, and logs its tag together with the notice title, summary
        // and extras.
        AppInfo.log("%s -> PushSysNoticeOpened;title: %s , summary : %s , extra : %s",((BaseActivity)target).tag, s, s2, map);
    }

    /**
     * Kind 0 is the search adapter that feeds onFind results to a DeviceFoundCallback.
     */
    public ListenerAdapter(DeviceFoundCallback foundCallback) {
        this.kind = 0;
        this.target = foundCallback;
    }

    /**
     * Kind 2 wraps a searcher so this adapter can stand in as its DeviceCallback.
     */
    public ListenerAdapter(MLSearcher searcher) {
        this.kind = 2;
        this.target = searcher;
    }

    /**
     * Valid only for kind 2. It forwards the result, along with the target as an MLSearcher, to
     * MLClientImpl.deliverSearchResult.
     */
    @Override
    public void onDeviceFound(DeviceInfo result) {
        MLClientImpl.deliverSearchResult((MLSearcher) target,result);
    }

    @Override
    public void onFind(NetDeviceVO mlDeviceVO) {
        // Valid for kind 0, where target is the DeviceFoundCallback passed in.
        DeviceFoundCallback callback = (DeviceFoundCallback)target;
        System.out.printf("ML startSearch -> devId = %s,typecode = %s%n",mlDeviceVO.getDevId(),mlDeviceVO.getProductId());
        // A null callback still gets the log line, but no MLDevice is built.
        if (callback != null) {
            MLDevice mlDevice = new MLDevice();
            mlDevice.set(mlDeviceVO);
            callback.onDeviceFound(mlDevice);
        }
    }

    public ListenerAdapter (DeviceCallback listener) {
        this.kind = 1;
        this.target = listener;
    }

    public ListenerAdapter(AddDeviceActivity.EspTouchTask espTouchTask) {
        this.kind = 4;
        this.target = espTouchTask;
    }

    /**
     * For kind 5, accept shows the activity's give-up dialog.
     */
    public ListenerAdapter(DeviceAddGatewayActivity gatewayActivity) {
        this.kind = 5;
        this.target = gatewayActivity;
    }

    /**
     * Kinds 12, 13 and 15 each finish their activity when accept runs.
     */
    public ListenerAdapter(DeviceModelChooseActivity chooseActivity) {
        this.kind = 12;
        this.target = chooseActivity;
    }

    public ListenerAdapter(DeviceModelSearchActivity searchActivity) {
        this.kind = 13;
        this.target = searchActivity;
    }

    public ListenerAdapter(MessageActivity messageActivity) {
        this.kind = 15;
        this.target = messageActivity;
    }

    /**
     * For kind 16, accept closes the swipe row.
     */
    public ListenerAdapter(SwipeLayout swipeLayout) {
        this.kind = 16;
        this.target = swipeLayout;
    }

    /**
     * Kinds 6 to 10 wrap the five control dialogs in this order: device, climate, gateway, switch,
     * ths.
     */
    public ListenerAdapter(DeviceControlDialog controlDialog) {
        this.kind = 6;
        this.target = controlDialog;
    }

    public ListenerAdapter(ClimateControlDialog climateDialog) {
        this.kind = 7;
        this.target = climateDialog;
    }

    public ListenerAdapter(GatewayControlDialog controlDialog) {
        this.kind = 8;
        this.target = controlDialog;
    }

    public ListenerAdapter(SwitchDeviceControlDialog controlDialog) {
        this.kind = 9;
        this.target = controlDialog;
    }

    public ListenerAdapter(ThsDeviceControlDialog controlDialog) {
        this.kind = 10;
        this.target = controlDialog;
    }

    /**
     * For kind 17, accept treats its value as a Long countdown tick.
     */
    public ListenerAdapter(SplashPresenter splashPresenter) {
        this.kind = 17;
        this.target = splashPresenter;
    }

    /**
     * Kind 11 is the instance to use for accept2.
     */
    public ListenerAdapter(DeviceDetailPresenter deviceDetailPresenter) {
        this.kind = 11;
        this.target = deviceDetailPresenter;
    }

    /**
     * Kind 19 is the instance to use as an okhttp EventListener.Factory.
     */
    public ListenerAdapter(EventListener eventListener) {
        this.kind = 19;
        this.target = eventListener;
    }

    public ListenerAdapter(HomePresenter homePresenter) {
        this.kind = 14;
        this.target = homePresenter;
    }

    /**
     * For kind 18, accept finishes the activity through the default branch.
     */
    public ListenerAdapter(WebActivity webActivity) {
        this.kind = 18;
        this.target = webActivity;
    }

    @Override
    public EventListener create(Call call) {
        // Every Call gets the same wrapped listener instance, so all calls report into one
        // listener.
        return (EventListener) target;
    }
}
