/*
 * Observer for the start-image request. A successful result is logged and passed as a list to
 * SplashView.showStartImages through the presenter. API errors go through the base handling first
 * and are then logged.
 */
package app.splash;

import com.common.basic.protocol.exception.ApiException;

import java.util.List;

import logging.AppInfo;
import app.observer.BaseObserver;

public class StartImgCallback extends BaseObserver {
    public final SplashPresenter presenter;

    public StartImgCallback(SplashPresenter presenter, boolean autoClose) {
        super(autoClose);
        this.presenter = presenter;
    }

    @Override
    public void handleApiError(ApiException e) {
        super.handleApiError(e);
        AppInfo.log("%s -> startImg onFailure : %s", presenter.a, e.getMessage());
    }

    @Override
    public void onResult(Object result) {
        // The result is expected to be a List, and anything else fails at this cast.
        List startImgList = (List) result;
        AppInfo.log("%s -> startImg onSuccess : %s", presenter.a, startImgList);
        ((SplashView) presenter.b).showStartImages(startImgList);
    }
}
