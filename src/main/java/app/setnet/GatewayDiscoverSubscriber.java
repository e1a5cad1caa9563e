/*
 * Receives a gateway discovery response through an Rx pipeline and logs its success flag, error
 * number, udid, local IP and port. The subscriber keeps the presenter and the response it was
 * created with. onNext and onError only check that the presenter is non-null beyond that logging.
 */
package app.setnet;

import logging.AppInfo;
import io.reactivex.observers.DisposableObserver;

import com.ixdavo.app.model.GatewayDiscoverResp;

import java.util.Objects;

public class GatewayDiscoverSubscriber extends DisposableObserver {
    public final SetNetPresenter presenter;
    public final GatewayDiscoverResp resp;

    public GatewayDiscoverSubscriber(SetNetPresenter presenter, GatewayDiscoverResp resp) {
        this.presenter = presenter;
        this.resp = resp;
    }

    @Override
    public void onNext(Object obj) {
        GatewayDiscoverResp discoverResp = (GatewayDiscoverResp) obj;
        SetNetPresenter presenter = this.presenter;
        // Throws NullPointerException if the subscriber was built with a null presenter.
        Objects.requireNonNull(presenter);
        AppInfo.log("DNK startSearch -> isSuc = %s,errorNo = %s,udid = %s,ip = %s,port = %s", discoverResp.isSuccess(), discoverResp.errno, discoverResp.udid, discoverResp.localIP, discoverResp.localPort);
        if (this.resp.isSuccess()) {
            SetNetPresenter presenter2 = this.presenter;
            Objects.requireNonNull(presenter2);
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable th) {
        SetNetPresenter presenter = this.presenter;
        Objects.requireNonNull(presenter);
    }
}
