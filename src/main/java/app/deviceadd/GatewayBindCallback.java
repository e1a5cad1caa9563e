/*
 * One object serves the add-device flow through five callback interfaces, all acting on a single
 * DeviceAddPresenter. As the countdown Consumer, it turns each tick into remaining seconds, starts
 * server polls every third second and ends the countdown at zero. Found mesh devices, discovered
 * gateways and permit-join replies are each passed through IoMainTransformer into a subscriber,
 * while mesh-set results are written straight to meshConfigured. All of these paths share the
 * presenter's fields. The int constructor argument is not stored, so every instance behaves the
 * same.
 */
package app.deviceadd;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import android.text.TextUtils;

import com.ixdavo.app.model.DnkBaseResponse;
import com.ixdavo.app.model.GatewayDiscoverResp;
import com.pritatec.model.MLDevice;
import com.pritatec.model.MLResp;
import com.oblatix.app.entity.dto.request.AddDeviceParam;
import com.oblatix.app.entity.dto.request.GatewayQueryParam;

import app.api.HomeApi;
import app.api.HomeApiService;
import app.dnakecallback.DnkResultCallback;
import gateway.GatewayDiscoverListener;
import logging.AppInfo;
import app.mesh.DeviceFoundCallback;
import app.mesh.ResultCallback;
import app.api.ApiClient;
import app.observer.IoMainTransformer;

public final class GatewayBindCallback implements DeviceFoundCallback, GatewayDiscoverListener, Consumer, ResultCallback, DnkResultCallback {

    public final DeviceAddPresenter owner;

    @Override
    public void onResponse(DnkBaseResponse dnkBaseResponse) {
        // Null replies are ignored. The subscriber receives the same object both as the emitted
        // item and as its captured response.
        if (dnkBaseResponse != null) {
            Observable.just(dnkBaseResponse).compose(IoMainTransformer.INSTANCE).subscribe(new DnkPermitResultSubscriber(owner, dnkBaseResponse));
        }
    }

    @Override
    public void accept(Object obj) {
        DeviceAddPresenter owner = this.owner;
        Long tick = (Long) obj;
        // Remaining time is countdownSeconds minus tick; e.g. with 60, tick 0 shows 60 and tick 60
        // shows 0, which ends the countdown.
        if (owner.countdownSeconds - tick <= 0L) {
            owner.b.showCountdown((int) (owner.countdownSeconds - tick));
            // countdownDisposable is set by DeviceAddConsumer; the null check covers a countdown
            // started without storing it.
            Disposable disposable = owner.countdownDisposable;
            if (disposable != null) {
                disposable.dispose();
            }
            owner.b.onCountdownFinished();
        } else {
            owner.b.showCountdown((int) (owner.countdownSeconds - tick));
            // every third second, start the bind queries once
            if ((owner.countdownSeconds - tick) % 3L == 0L) {
                // GatewayQueryObserver clears the flag when a poll finds nothing, so one poll runs
                // at a time. If the starting value is a multiple of 3, that is the very first
                // tick.
                if (!owner.bindQueryStarted) {
                    owner.bindQueryStarted = true;
                    // The device-by-code query needs udid, which DnkPermitJoinSubscriber sets once
                    // the target gateway answers. Until then only the gateway-devices query below
                    // runs.
                    if (!TextUtils.isEmpty(owner.udid)) {
                        String udid = owner.udid;
                        Observable observable;
                        synchronized (HomeApi.class) {
                            AddDeviceParam param = new AddDeviceParam();
                            param.entityCode = udid;
                            observable = ApiClient.getInstance().create(HomeApiService.class).queryDeviceByCode(param).compose(IoMainTransformer.INSTANCE);
                        }
                        EmptyResultObserver resultObserver = new EmptyResultObserver(owner, false, false);
                        observable.subscribe(resultObserver);
                        // Both poll observers are also handed to owner.b(...) after subscribing.
                        owner.b(resultObserver);
                    }
                    // This query runs on every started poll, with or without a udid.
                    long gatewayId = owner.gatewayId;
                    long createTime = owner.createTime;
                    String typeCode = owner.typeCode;
                    Observable observable;
                    synchronized (HomeApi.class) {
                        GatewayQueryParam param = new GatewayQueryParam();
                        param.gatewayId = gatewayId;
                        param.createTime = createTime;
                        param.typeCode = typeCode;
                        observable = ApiClient.getInstance().create(HomeApiService.class).queryGatewayDevices(param).compose(IoMainTransformer.INSTANCE);
                    }
                    GatewayQueryObserver queryObserver = new GatewayQueryObserver(owner, false, false);
                    observable.subscribe(queryObserver);
                    owner.b(queryObserver);
                }
            }
        }
    }

    @Override
    public void onDeviceFound(MLDevice mLDevice) {
        // Unlike the other callbacks, this one has no null check before Observable.just.
        Observable.just(mLDevice).compose(IoMainTransformer.INSTANCE).subscribe(new MliMeshSubscriber(owner));
    }

    @Override
    public void onResult2(MLResp mLResp) {
        if (mLResp != null) {
            AppInfo.log("ML setMesh : isSuccess = %s, errorCode = %s, msg = %s", mLResp.isSuccess(), mLResp.getCode(),
                    mLResp.getMsg());
            // A successful mesh set makes MliMeshSubscriber ignore later finds of the target
            // device.
            owner.meshConfigured = mLResp.isSuccess();
        }
    }

    @Override
    public void onGatewayDiscovered(GatewayDiscoverResp gatewayDiscoverResp) {
        if (gatewayDiscoverResp != null) {
            // Null discovery results are ignored.
            Observable.just(gatewayDiscoverResp).compose(IoMainTransformer.INSTANCE).subscribe(new DnkPermitJoinSubscriber(owner, gatewayDiscoverResp));
        }
    }

    public GatewayBindCallback(DeviceAddPresenter deviceAddPresenter, int i) {
        this.owner = deviceAddPresenter;
    }
}
