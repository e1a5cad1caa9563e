package subscribers;

import io.reactivex.observers.DisposableObserver;

import logging.AppInfo;

/**
 * Reports the outcome of the database job insertMqttInfo to the log.
 */
public class MqttInfoInsertObserver extends DisposableObserver<Object> {

    @Override
    public void onNext(Object result) {
        AppInfo.log("%s -> insertMqttInfo suc : %s", "DB", result);
    }

    @Override
    public void onError(Throwable e) {
        AppInfo.log("%s -> insertMqttInfo error : %s", "DB", e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
