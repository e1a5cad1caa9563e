/*
 * Search-screen counterpart of GatewayBindCallback: found mesh devices go to MliSearchSubscriber
 * and non-null discovered gateways go to DnkSearchSubscriber. Each is wrapped in Observable.just
 * with IoMainTransformer, and both append to the same DeviceSearchPresenter list. The int
 * constructor argument is ignored.
 */
package app.deviceadd;

import io.reactivex.Observable;
import com.ixdavo.app.model.GatewayDiscoverResp;
import com.pritatec.model.MLDevice;

import gateway.GatewayDiscoverListener;
import app.mesh.DeviceFoundCallback;
import app.observer.IoMainTransformer;

public final class GatewayDiscoverCallback implements DeviceFoundCallback, GatewayDiscoverListener {
    public final DeviceSearchPresenter presenter;

    @Override
    public void onDeviceFound(MLDevice mLDevice) {
        Observable.just(mLDevice).compose(IoMainTransformer.INSTANCE).subscribe(new MliSearchSubscriber(presenter));
    }

    @Override
    public void onGatewayDiscovered(GatewayDiscoverResp gatewayDiscoverResp) {
        if (gatewayDiscoverResp != null) {
            Observable.just(gatewayDiscoverResp).compose(IoMainTransformer.INSTANCE).subscribe(new DnkSearchSubscriber(presenter));
        }
    }

    public GatewayDiscoverCallback(DeviceSearchPresenter presenter, int i) {
        this.presenter = presenter;
    }
}
