/*
 * Observer whose successful result is cast to a List and then dropped, so success has no effect.
 */
package app.splash;

import java.util.List;

import app.observer.BaseObserver;

public class StartImgIgnoreCallback extends BaseObserver {
    public StartImgIgnoreCallback(SplashPresenter presenter, boolean autoClose) {
        super(autoClose);
    }

    @Override
    public void onResult(Object result) {
        List startImgs = (List) result;
    }
}
