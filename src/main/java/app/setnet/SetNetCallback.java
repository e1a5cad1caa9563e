/*
 * Receives the results of Wi-Fi provisioning attempts and routes them to SetNetPresenter.
 * onResponse handles DnkBaseResponse results and onResult2 handles MLResp results. Each one tells
 * the view to hide content and logs the SSID with the key masked. It then re-emits the success
 * flag through IoMainTransformer into a new SetNetCallback, acting as a Consumer, whose accept
 * calls onSetNetResult. onGatewayDiscovered feeds a non-null discovery response to
 * GatewayDiscoverSubscriber in the same way.
 */
package app.setnet;

import app.dnakecallback.DnkResultCallback;
import gateway.GatewayDiscoverListener;
import logging.AppInfo;
import app.mesh.ResultCallback;
import app.observer.IoMainTransformer;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import com.ixdavo.app.model.DnkBaseResponse;
import com.ixdavo.app.model.GatewayDiscoverResp;
import com.pritatec.model.MLResp;

import java.util.Objects;

public final class SetNetCallback implements GatewayDiscoverListener, ResultCallback, DnkResultCallback, Consumer {
    public final SetNetPresenter presenter;
    /**
     * Set by the creator, with 1 to 4 in the shown code; accept only tells 3 apart from the rest,
     * and both branches call onSetNetResult the same way.
     */
    public final int which;

    public SetNetCallback(SetNetPresenter presenter, int i) {
        this.which = i;
        this.presenter = presenter;
    }

    @Override
    public void onGatewayDiscovered(GatewayDiscoverResp resp) {
        SetNetPresenter presenter = this.presenter;
        Objects.requireNonNull(presenter);
        if (resp != null) {
            Observable<GatewayDiscoverResp> request = Observable.just(resp);
            request.compose(IoMainTransformer.INSTANCE).subscribeWith(new GatewayDiscoverSubscriber(presenter, resp));
        }
    }

    @Override
    public void onResponse(DnkBaseResponse dnkResp) {
        SetNetPresenter presenter = this.presenter;
        ((SetNetView) presenter.b).hideContent();
        // A null response still hides the content view but never reaches onSetNetResult.
        if (dnkResp != null) {
            // The Wi-Fi key is replaced by a fixed mask, so the real key never reaches the log.
            AppInfo.log("DNK setWifi -> ssid = %s, key = %s, result = %s, errorCode = %s", presenter.ssid, "******", dnkResp.result, dnkResp.errno);
            Observable.just(dnkResp.isSuccess()).compose(IoMainTransformer.INSTANCE).subscribe(new SetNetCallback(presenter, 4), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    }

    @Override
    public void onResult2(MLResp resp) {
        SetNetPresenter presenter = this.presenter;
        ((SetNetView) presenter.b).hideContent();
        AppInfo.log("ML setNetByAp -> ssid = %s, key = %s, isSuccess = %s, errorCode = %s, msg = %s", presenter.ssid, "******", resp.isSuccess(), resp.getCode(), resp.getMsg());
        Observable.just(resp.isSuccess()).compose(IoMainTransformer.INSTANCE).subscribe(new SetNetCallback(presenter, 3), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    @Override
    public void accept(Object obj) {
        switch (this.which) {
            case 3:
                SetNetPresenter presenter = this.presenter;
                Boolean result = (Boolean) obj;
                Objects.requireNonNull(presenter);
                presenter.onSetNetResult(result);
                return;
            default:
                SetNetPresenter presenter2 = this.presenter;
                Boolean result2 = (Boolean) obj;
                Objects.requireNonNull(presenter2);
                presenter2.onSetNetResult(result2);
                return;
        }
    }
}
