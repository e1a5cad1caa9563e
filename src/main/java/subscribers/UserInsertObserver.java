package subscribers;

import io.reactivex.observers.DisposableObserver;

import logging.AppInfo;

/**
 * Reports the outcome of the database job insertUser to the log.
 */
public class UserInsertObserver extends DisposableObserver<Object> {

    @Override
    public void onNext(Object result) {
        AppInfo.log("%s -> insertUser suc : %s", "DB", result);
    }

    @Override
    public void onError(Throwable e) {
        AppInfo.log("%s -> insertUser error : %s", "DB", e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
