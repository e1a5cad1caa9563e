/*
 * Mesh-device counterpart of DnkSearchSubscriber: each found device not already in searchResults
 * becomes a SearchDevice. The whole list is then re-sent to showSearchResults on the presenter's
 * b.
 */
package app.deviceadd;

import io.reactivex.observers.DisposableObserver;
import android.text.TextUtils;

import com.pritatec.model.MLDevice;
import com.oblatix.app.entity.vo.DeviceModel;
import com.oblatix.app.entity.vo.SearchDevice;

import logging.AppInfo;

public class MliSearchSubscriber extends DisposableObserver<MLDevice> {

    public final DeviceSearchPresenter presenter;

    public MliSearchSubscriber(DeviceSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(MLDevice mLDevice) {

        AppInfo.log("ML startSearch -> devId = %s,name = %s,productId = %s", mLDevice.getDevId(), mLDevice.getName(), mLDevice.getProductId());

        DeviceSearchPresenter presenter = this.presenter;
        // DeviceMatchPredicate kind 0 compares each listed deviceId with the found devId.
        if (!presenter.searchResults.stream().filter(new DeviceMatchPredicate(mLDevice)).findAny().isPresent()) {

            SearchDevice searchDevice = new SearchDevice();
            searchDevice.deviceId = mLDevice.getDevId();
            DeviceModel deviceModel = presenter.deviceModel;
            // The model's mainTitle wins when set; e.g. with no model or an empty title, the
            // device's own name is used.
            if (deviceModel != null && !TextUtils.isEmpty(deviceModel.mainTitle)) {
                searchDevice.deviceName = deviceModel.mainTitle;
            } else {
                searchDevice.deviceName = mLDevice.getName();
            }
            // The product id becomes the type code. No localIp is set, unlike gateway entries.
            searchDevice.typeCode = mLDevice.getProductId();
            presenter.searchResults.add(searchDevice);
            presenter.b.showSearchResults(presenter.searchResults);
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
