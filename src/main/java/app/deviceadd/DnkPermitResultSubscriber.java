/*
 * Records the outcome of a permit-join reply in DeviceAddPresenter.meshConfigured. When true,
 * DnkPermitJoinSubscriber and MliMeshSubscriber stop issuing setup commands.
 */
package app.deviceadd;

import io.reactivex.observers.DisposableObserver;
import com.ixdavo.app.model.DnkBaseResponse;

import logging.AppInfo;

public class DnkPermitResultSubscriber extends DisposableObserver<DnkBaseResponse> {

    public final DeviceAddPresenter owner;
    public final DnkBaseResponse response;

    public DnkPermitResultSubscriber(DeviceAddPresenter owner, DnkBaseResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void onNext(DnkBaseResponse dnkBaseResponse) {

        AppInfo.log("DNK permitJoin : result = %s, errorCode = %s", dnkBaseResponse.result, dnkBaseResponse.errno);
        // Reads the response captured at construction; GatewayBindCallback emits that same object,
        // so it matches the logged one.
        owner.meshConfigured = response.isSuccess();
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
