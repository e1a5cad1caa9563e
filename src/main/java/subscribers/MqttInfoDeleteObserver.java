package subscribers;

import io.reactivex.observers.DisposableObserver;

import logging.AppInfo;

/**
 * Reports the outcome of the database job deleteMqttInfo to the log.
 */
public class MqttInfoDeleteObserver extends DisposableObserver<Object> {

    @Override
    public void onNext(Object result) {
        AppInfo.log("%s -> deleteMqttInfo suc : %s", "DB", result);
    }

    @Override
    public void onError(Throwable e) {
        AppInfo.log("%s -> deleteMqttInfo error : %s", "DB", e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
