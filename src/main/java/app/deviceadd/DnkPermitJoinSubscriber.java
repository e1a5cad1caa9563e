/*
 * Receives a discovered gateway during the add-device flow. If that gateway is the target and no
 * setup has succeeded yet, it records the gateway on the DeviceAddPresenter and sends it a
 * permit-join UDP command. A GatewayBindCallback is placed in the command's DeviceCallback; its
 * onResponse passes replies to DnkPermitResultSubscriber.
 */
package app.deviceadd;

import io.reactivex.observers.DisposableObserver;
import android.text.TextUtils;

import com.ixdavo.app.model.DnkData;
import com.ixdavo.app.model.GatewayDiscoverResp;
import com.ixdavo.app.model.GatewayPermitJoinParam;

import gateway.DeviceCallback;
import gateway.ApplicationHolder;
import logging.AppInfo;
import udp.UdpClient;

public class DnkPermitJoinSubscriber extends DisposableObserver<GatewayDiscoverResp> {

    public final GatewayDiscoverResp resp;
    public final DeviceAddPresenter owner;

    public DnkPermitJoinSubscriber(DeviceAddPresenter owner, GatewayDiscoverResp resp) {
        this.owner = owner;
        this.resp = resp;
    }

    @Override
    public void onNext(GatewayDiscoverResp gatewayDiscoverResp) {

        AppInfo.log("DNK startSearch -> isSuc = %s,udid = %s,ip = %s,port = %s",
                gatewayDiscoverResp.isSuccess(),
                gatewayDiscoverResp.udid,
                gatewayDiscoverResp.localIP,
                gatewayDiscoverResp.localPort);

        // Checks the reply captured at construction, not the emitted item. GatewayBindCallback
        // emits that same object through Observable.just, so both are identical there.
        if (resp.isSuccess()) {
            DeviceAddPresenter owner = this.owner;
            GatewayDiscoverResp resp = this.resp;
            // Once meshConfigured is true, later discovery replies send no further commands.
            if (!owner.meshConfigured && resp != null) {

                // Only the gateway whose udid equals targetDeviceId is used; replies from other
                // gateways are dropped.
                if (TextUtils.equals(owner.targetDeviceId, resp.udid)) {
                    owner.gatewayDiscoverResp = resp;
                    // Storing udid lets GatewayBindCallback's countdown start the device-by-code
                    // query, which it skips while udid is empty.
                    owner.udid = resp.udid;
                    ApplicationHolder forwarder = ApplicationHolder.getInstance();
                    String localIP = resp.localIP;
                    String udid = resp.udid;
                    GatewayBindCallback callback = new GatewayBindCallback(owner, 4);
                    DnkData data = new DnkData<>();
                    data.fromDev = androidx.appcompat.widget.g_2.r();
                    data.toDev = udid;
                    GatewayPermitJoinParam param = new GatewayPermitJoinParam();
                    data.data = param;
                    // The param holds cmd "on" and time 120, and the same param object is passed
                    // into the DeviceCallback.
                    param.cmd = "on";
                    param.time = 120L;
                    // The data is passed through g_2.D before sending to the gateway's localIP.
                    UdpClient.getInstance(ApplicationHolder.context).send(androidx.appcompat.widget.g_2.D(data), localIP,
                            new DeviceCallback(forwarder, param, callback, 1));
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
