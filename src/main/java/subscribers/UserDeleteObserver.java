package subscribers;

import io.reactivex.observers.DisposableObserver;

import logging.AppInfo;

/**
 * Reports the outcome of the database job deleteUser to the log.
 */
public class UserDeleteObserver extends DisposableObserver<Object> {

    @Override
    public void onNext(Object result) {
        AppInfo.log("%s -> deleteUser suc : %s", "DB", result);
    }

    @Override
    public void onError(Throwable e) {
        AppInfo.log("%s -> deleteUser error : %s", "DB", e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
