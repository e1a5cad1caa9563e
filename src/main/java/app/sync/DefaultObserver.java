package app.sync;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import logging.AppInfo;

/**
 * End of a fire-and-forget local sync chain: the work runs in the chain's doOnNext, so values are
 * dropped and an error is only logged.
 */
public class DefaultObserver implements Observer<Object> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object o) {
    }

    @Override
    public void onError(Throwable e) {
        AppInfo.log("sync failed: %s", e);
    }

    @Override
    public void onComplete() {
    }
}
