/*
 * First step of binding a gateway chosen on the search screen: on a successful DnkBaseResponse it
 * sends a restartMqtt UDP command to that gateway. The send passes a DialogResponseHandler holding
 * this subscriber, the device and the password. AddDeviceSubscriber keeps this object as its owner
 * and reaches the presenter through it to post the add-device request. A failed response or a
 * stream error calls hideContent() on the presenter's b and passes a fixed message to g_2.J.
 */
package app.deviceadd;

import io.reactivex.observers.DisposableObserver;
import android.text.TextUtils;

import com.ixdavo.app.model.DnkBaseResponse;
import com.ixdavo.app.model.DnkBaseSendData;
import com.ixdavo.app.model.DnkData;
import com.oblatix.app.entity.vo.SearchDevice;

import app.dispatch.DialogResponseHandler;
import gateway.ApplicationHolder;
import gateway.DeviceCallback;
import logging.AppInfo;
import udp.UdpClient;

import java.util.UUID;

public class MatchDnkSubscriber extends DisposableObserver<DnkBaseResponse> {

    public final DeviceSearchPresenter presenter;
    public final SearchDevice device;
    public final String password;

    public MatchDnkSubscriber(DeviceSearchPresenter presenter, SearchDevice device, String password) {
        this.presenter = presenter;
        this.device = device;
        this.password = password;
    }

    @Override
    public void onError(Throwable e) {
        presenter.b.hideContent();
        androidx.appcompat.widget.g_2.J("网关绑定异常,请稍后再试");
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(DnkBaseResponse dnkBaseResponse) {
        AppInfo.log("DNK match -> isSuc = %s,errorNo = %s", dnkBaseResponse.isSuccess(), dnkBaseResponse.errno);
        // On failure, no UDP command is sent, so the later add-device step never runs.
        if (!dnkBaseResponse.isSuccess()) {
            presenter.b.hideContent();
            androidx.appcompat.widget.g_2.J("网关绑定异常,请稍后再试");
            return;
        }

        ApplicationHolder forwarder = ApplicationHolder.getInstance();
        SearchDevice device = this.device;
        String localIp = device.localIp;
        String targetUdid = device.deviceId;
        String finalPassword = password;
        // The handler keeps this subscriber, so later steps can still reach the presenter.
        DialogResponseHandler callback = new DialogResponseHandler(this, device, finalPassword);
        DnkData data = new DnkData<>();
        data.fromDev = androidx.appcompat.widget.g_2.r();
        data.toDev = targetUdid;
        DnkBaseSendData sendData = new DnkBaseSendData();
        sendData.action = "restartMqtt";
        // The UUID string with hyphens removed is 32 hex characters and is sent as the command's
        // uuid.
        sendData.uuid = UUID.randomUUID().toString().replace("-", "");
        data.data = sendData;
        // fall back to the gateway's default address when no usable local IP is known
        String targetIp = TextUtils.isEmpty(localIp) || TextUtils.equals(localIp, "NULL")
                || TextUtils.equals(localIp, "null") ? ApplicationHolder.defaultGatewayAddress : localIp;
        // Both the encoded data and the same sendData object go out, the latter inside the
        // DeviceCallback together with the handler.
        UdpClient.getInstance(ApplicationHolder.context).send(androidx.appcompat.widget.g_2.D(data), targetIp,
                new DeviceCallback(forwarder, sendData, callback));
    }
}
