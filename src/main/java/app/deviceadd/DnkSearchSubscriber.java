/*
 * Turns each discovered gateway on the search screen into a SearchDevice, appends it to the
 * presenter's searchResults, and passes the whole list to showSearchResults on the presenter's b.
 * Failed replies are dropped, as are gateways whose udid is already listed, so repeated discovery
 * replies add no duplicate rows.
 */
package app.deviceadd;

import io.reactivex.observers.DisposableObserver;
import android.text.TextUtils;

import com.ixdavo.app.model.GatewayDiscoverResp;
import com.oblatix.app.entity.vo.DeviceModel;
import com.oblatix.app.entity.vo.SearchDevice;

import logging.AppInfo;

public class DnkSearchSubscriber extends DisposableObserver<GatewayDiscoverResp> {

    public final DeviceSearchPresenter presenter;

    public DnkSearchSubscriber(DeviceSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(GatewayDiscoverResp gatewayDiscoverResp) {

        AppInfo.log("DNK startSearch -> isSuc = %s,errorNo = %s,udid = %s,ip = %s,port = %s"
                , gatewayDiscoverResp.isSuccess()
                , gatewayDiscoverResp.errno
                , gatewayDiscoverResp.udid
                , gatewayDiscoverResp.localIP
                , gatewayDiscoverResp.localPort);

        if (gatewayDiscoverResp.isSuccess()) {
            DeviceSearchPresenter presenter = this.presenter;
            // DeviceMatchPredicate kind 1 compares each listed deviceId with this reply's udid.
            if (!presenter.searchResults.stream().filter(new DeviceMatchPredicate(gatewayDiscoverResp)).findAny().isPresent()) {

                SearchDevice searchDevice = new SearchDevice();
                searchDevice.deviceId = gatewayDiscoverResp.udid;
                DeviceModel deviceModel = presenter.deviceModel;
                // The name comes from the model's mainTitle, or the gateway's gwIotName when there
                // is no model or the title is empty.
                if (deviceModel != null && !TextUtils.isEmpty(deviceModel.mainTitle)) {
                    searchDevice.deviceName = deviceModel.mainTitle;
                } else {
                    searchDevice.deviceName = gatewayDiscoverResp.gwIotName;
                }
                // A fixed typeCode is used for these gateway entries. localIp is kept so
                // MatchDnkSubscriber can address the gateway directly.
                searchDevice.typeCode = "dnk_gateway";
                searchDevice.localIp = gatewayDiscoverResp.localIP;

                presenter.searchResults.add(searchDevice);

                // The full list is passed each time, not just the new entry.
                presenter.b.showSearchResults(presenter.searchResults);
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
