/*
 * Continues a gateway bind after a DnkBaseResponse whose result is logged as restartMqtt. On
 * success it builds an AddDeviceParam from three sources: the search presenter's device model, the
 * chosen SearchDevice and the password. It posts that param through HomeApiService.addDevice and
 * subscribes AddDeviceResultObserver to the reply. A failed response or a stream error instead
 * calls hideContent() on the presenter's b and passes a fixed message to g_2.J. The presenter is
 * never stored here; it is always reached through the owning MatchDnkSubscriber.
 */
package app.deviceadd;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import android.text.TextUtils;

import com.ixdavo.app.model.DnkBaseResponse;
import com.oblatix.app.entity.dto.request.AddDeviceParam;
import com.oblatix.app.entity.vo.DeviceModel;
import com.oblatix.app.entity.vo.SearchDevice;

import app.api.HomeApi;
import app.api.HomeApiService;
import logging.AppInfo;
import app.api.ApiClient;
import app.observer.IoMainTransformer;
import app.util.shape.AppHelper;

public class AddDeviceSubscriber extends DisposableObserver<DnkBaseResponse> {

    public final MatchDnkSubscriber owner;
    public final SearchDevice device;
    public final String password;

    public AddDeviceSubscriber(MatchDnkSubscriber owner, SearchDevice device, String password) {
        this.owner = owner;
        this.device = device;
        this.password = password;
    }

    @Override
    public void onError(Throwable e) {
        // Same handling as a failed response in onNext, so the user sees the same message for both
        // kinds of failure.
        owner.presenter.b.hideContent();
        androidx.appcompat.widget.g_2.J("网关绑定异常,请稍后再试");
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(DnkBaseResponse dnkBaseResponse) {

        AppInfo.log("DNK restartMqtt -> isSuc = %s,errorNo = %s", dnkBaseResponse.isSuccess(), dnkBaseResponse.errno);

        // Stops before any server request, so a failed gateway reply never creates a device
        // record.
        if (!dnkBaseResponse.isSuccess()) {
            owner.presenter.b.hideContent();
            androidx.appcompat.widget.g_2.J("网关绑定异常,请稍后再试");
            return;
        }

        final DeviceSearchPresenter presenter = owner.presenter;

        DeviceModel deviceModel = presenter.deviceModel;
        String dnkBrandId = deviceModel.brandId;
        String dnkBrandCode = deviceModel.brandCode;
        String dnkBrandName = deviceModel.brandName;
        String rootDeviceCode = device.getDeviceId();
        // An empty name falls back to the id; e.g. deviceName "" with id "A1" gives entityName
        // "A1".
        String rootDeviceName = TextUtils.isEmpty(device.getDeviceName())? device.getDeviceId(): device.getDeviceName();
        String rootTypeCode = device.getTypeCode();
        // Reads the deviceId field directly, while rootDeviceCode uses getDeviceId(); this value
        // is sent as both clientId and username.
        String clientId = device.deviceId;

        String finalPassword = password;
        Observable observable;
        // The param is built and the service is created while holding the HomeApi class lock, the
        // same lock GatewayBindCallback takes around its queries.
        synchronized (HomeApi.class) {
            AddDeviceParam param = new AddDeviceParam();
            // brandId stays 0 when the model's brandId is empty or not a valid long; e.g. "42"
            // gives 42, while "12a" or "" give 0.
            long parsedBrandId = 0L;
            if (!TextUtils.isEmpty(dnkBrandId)) {
                try {
                    parsedBrandId = Long.parseLong(dnkBrandId);
                } catch (Exception e) {
                    // an unparsable brand id is sent as 0
                }
            }
            param.brandId = parsedBrandId;
            param.brandCode = dnkBrandCode;
            param.brandName = dnkBrandName;
            param.entityCode = rootDeviceCode;
            param.entityName = rootDeviceName;
            param.deviceSort = 1L;
            // The root space and the space are both set to AppHelper.currentSpaceId.
            param.rootSpaceId = AppHelper.currentSpaceId;
            param.spaceId = AppHelper.currentSpaceId;
            param.typeCode = rootTypeCode;
            param.clientId = clientId;
            param.username = clientId;
            param.password = finalPassword;
            observable = ApiClient.getInstance().create(HomeApiService.class).addDevice(param).compose(IoMainTransformer.INSTANCE);
        }
        // The cast works because subscribeWith returns the observer it was given. That observer is
        // then handed to presenter.b(...).
        presenter.b((Disposable) observable.subscribeWith(new AddDeviceResultObserver(this)));
    }
}
